/*
 * On each frame, both the content scroll and the shown-pixel count shrink linearly with the
 * animation fraction, reaching zero at the end.
 */
package app.ui;

import android.animation.ValueAnimator;

import om.digitalorbits.omanfoodbank.utils.SwipeHolder;

/** Interpolates scroll X and the hidden content's shown pixels back towards zero. */
public final class SwipePixelUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeHolder holder;
    public final int startOffset;
    public final int pixelRange;

    public SwipePixelUpdater(SwipeHolder holder, int startOffset, int pixelRange) {
        this.holder = holder;
        this.startOffset = startOffset;
        this.pixelRange = pixelRange;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float f = animator.getAnimatedFraction();
        // Example: startOffset 120 at fraction 0.25 gives 120 × 0.75 = 90, and at fraction 1 gives
        // 0. The int casts truncate the values.
        holder.contentView.scrollTo((int) (startOffset * (1.0f - f)), 0);
        holder.hideContentHolder.setShowPixel((int) (pixelRange * (1.0f - f)));
    }
}
