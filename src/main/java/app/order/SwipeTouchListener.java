/*
 * Lets a RecyclerView row that is a SwipeHolder be dragged left to reveal a hidden part, then
 * settles it open or closed when the finger lifts. onInterceptTouchEvent follows the gesture from
 * ACTION_DOWN and claims it once horizontal travel over a SwipeHolder passes the touch slop.
 * onTouchEvent then scrolls the row content and records the revealed width. Both methods share the
 * down point, the swiping, scrolling and blocked flags, the row being swiped or left open, and the
 * row that was sent back. A touch outside the open row's revealed part closes it.
 */
package app.order;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SwipeEndListener;
import app.ui.SwipeScrollUpdater;
import om.digitalorbits.omanfoodbank.utils.SwipeHolder;

public final class SwipeTouchListener implements RecyclerView.OnItemTouchListener {
    public final RecyclerView recyclerView;
    public final RecyclerView.LayoutManager callback;
    /**
     * Distance in pixels a finger must move before the move counts as a drag, taken from the
     * platform's scaled touch slop.
     */
    public final int touchSlop;
    /**
     * Start of the gesture; downX is moved to the point where a swipe begins.
     */
    public int downX;
    public int downY;
    /**
     * swiping means a horizontal drag over a SwipeHolder was claimed; blocked eats events until
     * the next up; scrolling means vertical travel passed the slop first.
     */
    public boolean swiping;
    public boolean blocked;
    public boolean scrolling;
    /**
     * Swiped view.
     */
    public SwipeHolder swipedHolder;
    /**
     * Row last sent back on ACTION_DOWN; touches are blocked while it still reports swiped.
     */
    public SwipeHolder openHolder;

    /**
     * Constructor.
     *
     * @param context context
     */
    public SwipeTouchListener(Context context, RecyclerView recyclerView, LinearLayoutManager callback) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        boolean ret = false;
        // While that row still reports swiped, the gesture is claimed and marked blocked so no
        // other row reacts; once the row settles, the reference is dropped.
        if (openHolder != null && openHolder.swiped) {
            blocked = true;
            return true;
        } else {
            openHolder = null;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                swiping = false;
                scrolling = false;
                blocked = false;

                if (swipedHolder != null) {
                    View view = recyclerView.findChildViewUnder(downX, downY);
                    // Keep it open only for a touch on its revealed part.
                    if (view != swipedHolder
                            || downX <= swipedHolder.hideContentHolder.getLeft()) {
                        // A touch elsewhere, or left of the revealed part, closes the open row and
                        // keeps it in openHolder so later events wait for it to settle.
                        swipedHolder.animateBack();
                        openHolder = swipedHolder;
                        swipedHolder = null;
                    }
                }

                return ret;
            case MotionEvent.ACTION_MOVE:
                // Ignore if blocked.
                if (blocked || scrolling) {
                } else if (swiping) {
                    ret = true;
                } else if (!swiping) {
                    int deltaX = (int) (e.getX() - downX);
                    int deltaY = (int) (e.getY() - downY);
                    int absDeltaX = Math.abs(deltaX);
                    int absDeltaY = Math.abs(deltaY);

                    // Horizontal travel is tested first, so a diagonal move past the slop on both
                    // axes counts as a swipe: 20 px across and 30 px down with a slop of 16 is a
                    // swipe.
                    if (absDeltaX > touchSlop) {
                    /*
                    Return false for other view holders.
                     */
                        if (!(rv.findChildViewUnder(e.getX(), e.getY())
                                instanceof SwipeHolder)) {
                        } else {
                            swiping = true;
                            swipedHolder =
                                    (SwipeHolder) rv.findChildViewUnder(e.getX(), e.getY());
                            if (swipedHolder == null) {
                                swiping = false;
                            } else {
                                callback.getPosition(swipedHolder);
                                // Restarting downX where the slop was crossed keeps the row from
                                // jumping by the slop distance on the first drag step in onTouchEvent.
                                downX = (int) e.getX();
                                ret = true;
                            }
                        }
                    } else if (absDeltaY > touchSlop) {
                        // mark as scrolling.
                        scrolling = true;
                    }
                }
                return ret;
            case MotionEvent.ACTION_UP:
                // An up that ends a blocked gesture only clears the flag.
                if (blocked) {
                    blocked = false;
                } else if (swipedHolder != null) {
                    int upX = (int) e.getX();
                    View view = recyclerView.findChildViewUnder(upX, (int) e.getY());
                    // A lift on the open row right of its revealed part's left edge resets the row
                    // at once, with no animation; a lift anywhere else leaves it as it is.
                    if (view != swipedHolder
                            || upX <= swipedHolder.hideContentHolder.getLeft()) {
                    } else {
                        swipedHolder.contentView.scrollTo(0, 0);
                        swipedHolder.hideContentHolder.setShowPixel(0);
                        swipedHolder = null;
                    }
                } else if (!swiping && !scrolling && swipedHolder == null) {
                    // Only a plain tap, with no swipe, scroll or open row, reaches callback.getPosition with
                    // the view under the finger.
                    View view = rv.findChildViewUnder(e.getX(), e.getY());
                    if (view != null) {
                        callback.getPosition(view);
                    }
                }
                break;
            // A cancel clears the flags but keeps swipedHolder, so an open row stays open.
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                scrolling = false;
                blocked = false;
                break;
        }
        return ret;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Same guard as in onInterceptTouchEvent: nothing is handled while the sent-back row is still marked swiped.
        if (openHolder != null && openHolder.swiped) {
            blocked = true;
            return;
        } else {
            openHolder = null;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // Ignore if blocked.
                if (blocked) {
                } else {
                    // swipedHolder is set whenever onInterceptTouchEvent claimed a swipe, and that
                    // claim is what routes events here.
                    SwipeHolder holder = swipedHolder;
                    // deltaX is how far the finger has moved left of downX; a move to the right
                    // gives a negative value and keeps the row closed.
                    int deltaX = (int) (downX - e.getX());
                    if (deltaX < 0) {
                        holder.contentView.scrollTo(0, 0);
                        holder.hideContentHolder.setShowPixel(0);
                    } else if (deltaX > holder.hideContentHolder.getWidth()) {
                        // If over swipe, decelerate.
                        int diff = deltaX - holder.hideContentHolder.getWidth();
                        // Drag past the hidden width is damped. With width 200 and deltaX 300,
                        // diff is 100, percent is 1/3 and change is about 66.7, so the content
                        // scrolls to 266 while the shown pixels record the full 300.
                        float change = diff;
                        float percent = change / deltaX;
                        change = 1.0f - percent;
                        change *= diff;
                        holder.contentView.scrollTo(holder.hideContentHolder.getWidth() + (int) change, 0);
                        holder.hideContentHolder.setShowPixel(deltaX);
                    } else {
                        holder.contentView.scrollTo(deltaX, 0);
                        holder.hideContentHolder.setShowPixel(deltaX);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Ignore if blocked.
                if (blocked) {
                    blocked = false;
                    break;
                }

                SwipeHolder holder = swipedHolder;
                boolean reset = false;
                // A reveal of less than a third of the width closes the row: with width 240 the
                // cutoff is 80 pixels.
                if (holder.hideContentHolder.getShowPixel() < holder.hideContentHolder.getWidth() / 3) {
                    holder.animateBack();
                    reset = true;
                } else {
                    int width = holder.hideContentHolder.getWidth();
                    // Both start values are offsets from the fully open position; scrollX 266 with
                    // width 200 gives startBack 66. They go, with the width, to SwipeScrollUpdater
                    // and SwipeEndListener for the 200 ms decelerating animation.
                    int startBack = holder.contentView.getScrollX() - width;
                    int startLeft = holder.hideContentHolder.getShowPixel() - width;
                    ValueAnimator anim = ValueAnimator.ofFloat(0.0f);
                    anim.setDuration(200);
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.addUpdateListener(new SwipeScrollUpdater(holder, width, startBack, startLeft));
                    anim.addListener(new SwipeEndListener(holder, width));
                    anim.start();
                    // swipedHolder is kept, so the next touch can close this row. While swiped is
                    // true, both touch methods consume every event.
                    holder.swiped = true;
                }

                // Only the close branch drops the row.
                if (reset) {
                    swipedHolder = null;
                }
                break;
            }
        }
        return;
    }
}
