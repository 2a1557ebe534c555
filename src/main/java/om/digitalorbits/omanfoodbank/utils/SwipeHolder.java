/*
 * Pairs a hidden strip with the main content, which is laid over it at full width. Child 0 must be
 * a HideContentHolder and child 1 is the content. animateBack starts a 200 ms decelerating
 * animation whose updater receives the current content scroll and revealed width, along with a
 * reset listener given this holder.
 */
package om.digitalorbits.omanfoodbank.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.SwipePixelUpdater;
import app.ui.SwipeResetListener;

public class SwipeHolder extends ConstraintLayout {

    public View contentView;

    public HideContentHolder hideContentHolder;
    public boolean swiped;



    public SwipeHolder(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hideContentHolder = (HideContentHolder) getChildAt(0);
        contentView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the hidden strip against the right edge, 40 pixels wider on the left than its
        // measured width. With a width of 1080 and a measured width of 200, it spans x from 840 to
        // 1080.
        hideContentHolder.layout(r - l -hideContentHolder.getMeasuredWidth() - 40 , 0, r - l, hideContentHolder.getMeasuredHeight());
        contentView.layout(0, 0, r - l, contentView.getMeasuredHeight());
    }

    public final void animateBack() {
        int showPixel = hideContentHolder.getShowPixel();
        int fromPixel = contentView.getScrollX();


        ValueAnimator animator = ValueAnimator.ofFloat(0);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new SwipePixelUpdater(this, fromPixel, showPixel));
        animator.addListener(new SwipeResetListener(this));
        animator.start();
        // Set as soon as the animation starts, not when it ends.
        swiped = true;
    }
}
