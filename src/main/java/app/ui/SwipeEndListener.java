/*
 * Finishes a swipe animation by scrolling the holder's content view to a fixed X and clearing the
 * holder's swiped flag.
 */
package app.ui;

import android.animation.Animator;

import om.digitalorbits.omanfoodbank.utils.SwipeHolder;

/** Snaps content to the final X and clears the swipe flag. */
public final class SwipeEndListener implements Animator.AnimatorListener {
    public final SwipeHolder holder;
    public final int targetX;

    public SwipeEndListener(SwipeHolder holder, int targetX) {
        this.holder = holder;
        this.targetX = targetX;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Setting targetX directly leaves the view at its final position whatever the last
        // interpolated frame was.
        holder.contentView.scrollTo(targetX, 0);
        holder.swiped = false;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
