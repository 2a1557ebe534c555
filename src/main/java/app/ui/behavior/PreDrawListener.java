/*
 * Both kinds return true from onPreDraw, so drawing always goes ahead. Type 0 asks the bridge to
 * recompute the layout's children on every pass. Type 1 runs on each pass until its target has a
 * usable width and height, hands that size to every waiting callback, then unregisters itself from
 * the view's observer and empties the list, so it fires once per batch of callbacks.
 */
package app.ui.behavior;

import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayoutBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import request.SizedRequest;
import viewtarget.SizeDeterminer;
import com.bumptech.glide.request.target.SizeReadyCallback;

// type 0 refreshes the coordinator layout; type 1 reports the target view's size once it is known
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final int type;

    public final Object target;

    public PreDrawListener(CoordinatorLayout layout) {
        this.type = 0;
        this.target = layout;
    }

    public PreDrawListener(SizeDeterminer state) {
        this.type = 1;
        // Held weakly so the listener does not keep the determiner alive; once it is collected,
        // onPreDraw does nothing.
        this.target = new WeakReference(state);
    }

    public final boolean onPreDraw() {
        ArrayList<SizeReadyCallback> listeners;
        switch (this.type) {
            default:
                if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                final SizeDeterminer viewTarget = (SizeDeterminer) ((WeakReference) this.target).get();
                if (viewTarget != null && !(listeners = viewTarget.callbacks).isEmpty()) {
                    final int firstSize = viewTarget.getTargetWidth();
                    final int secondSize = viewTarget.getTargetHeight();
                    // A dimension counts as known when positive or exactly Integer.MIN_VALUE; a
                    // width of 0, for example, waits for a later pass.
                    if ((firstSize > 0 || firstSize == Integer.MIN_VALUE) && (secondSize > 0 || secondSize == Integer.MIN_VALUE)) {
                        // Looping over a copy keeps callbacks that change the list during
                        // onSizeReady from breaking the iteration; each must be a SizedRequest.
                        Iterator<SizeReadyCallback> i = new ArrayList<SizeReadyCallback>(listeners).iterator();
                        while (i.hasNext()) {
                            ((SizedRequest) i.next()).onSizeReady(firstSize, secondSize);
                        }
                        final ViewTreeObserver viewTreeObserver = viewTarget.view.getViewTreeObserver();
                        // A dead observer throws on removal, so the check skips it.
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnPreDrawListener(viewTarget.preDrawListener);
                        }
                        viewTarget.preDrawListener = null;
                        listeners.clear();
                    }
                }
                break;
            case 0:
                CoordinatorLayoutBridge.onChildViewsChanged((CoordinatorLayout) this.target, 0);
                return true;
        }
        return true;
    }
}
