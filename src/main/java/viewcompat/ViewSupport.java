package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

/** The insets listener set on each view, and the dispatch that calls it. */
public final class ViewSupport {
    public static final WeakHashMap<View, InsetsListener> tags = new WeakHashMap<>();

    public static WindowInsetsWrapper dispatchInsets(View view, WindowInsetsWrapper insets) {
        InsetsListener listener = tags.get(view);
        return listener == null ? insets : listener.onApplyWindowInsets(view, insets);
    }
}
