/*
 * On each frame, scroll and shown pixels shrink linearly toward startOffset rather than zero, by
 * the same fraction for both.
 */
package app.ui;

import android.animation.ValueAnimator;

import om.digitalorbits.omanfoodbank.utils.SwipeHolder;

/** Interpolates scroll X and the hidden content's shown pixels from the animation fraction. */
public final class SwipeScrollUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeHolder holder;
    public final int startOffset;
    public final int scrollRange;
    public final int pixelRange;

    public SwipeScrollUpdater(SwipeHolder holder, int startOffset, int scrollRange, int pixelRange) {
        this.holder = holder;
        this.startOffset = startOffset;
        this.scrollRange = scrollRange;
        this.pixelRange = pixelRange;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float f = animator.getAnimatedFraction();
        // Example: scrollRange 100, startOffset 20, fraction 0.5 gives 50 + 20 = 70 and ends at
        // 20. pixelRange 50 gives 25 + 20 = 45 at that fraction.
        holder.contentView.scrollTo((int) (scrollRange * (1.0f - f)) + startOffset, 0);
        holder.hideContentHolder.setShowPixel((int) (pixelRange * (1.0f - f)) + startOffset);
    }
}
