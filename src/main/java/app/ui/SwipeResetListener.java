/*
 * Returns a swiped row to rest when the animation ends. Scroll and shown pixels both go to zero,
 * and the swiped flag is cleared.
 */
package app.ui;

import android.animation.Animator;

import om.digitalorbits.omanfoodbank.utils.SwipeHolder;

/** Resets content scroll and shown pixels, and clears the swipe flag. */
public final class SwipeResetListener implements Animator.AnimatorListener {
    public final SwipeHolder holder;

    public SwipeResetListener(SwipeHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        holder.contentView.scrollTo(0, 0);
        holder.hideContentHolder.setShowPixel(0);
        holder.swiped = false;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    /**
     * Android animators call onAnimationEnd after a cancel, so the reset still runs.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
