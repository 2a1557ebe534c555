/*
 * Holds a view, the size callbacks waiting on it and the pre-draw listener watching it; on each
 * axis the target size is the view's size less its padding.
 */
package viewtarget;

import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.target.SizeReadyCallback;

import java.util.ArrayList;

/** Waits for a view to have a size and tells its callbacks once. */
public class SizeDeterminer {
    public final View view;
    public final ArrayList<SizeReadyCallback> callbacks = new ArrayList<>();
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    public SizeDeterminer(View view) {
        this.view = view;
    }

    /**
     * Example: a width of 100 with left padding 10 and right padding 5 gives 85.
     */
    public int getTargetWidth() {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    public int getTargetHeight() {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }
}
