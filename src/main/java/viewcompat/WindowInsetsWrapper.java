/*
 * Holds insets in a WindowInsetsImpl of its own and exposes each edge in pixels; consumeInsets on
 * impl yields a new wrapper with every edge zero.
 */
package viewcompat;

import androidx.core.graphics.Insets;

/** The system window insets handed to a view. */
public class WindowInsetsWrapper {
    public final WindowInsetsImpl impl;

    public WindowInsetsWrapper(Insets insets) {
        impl = new WindowInsetsImpl(insets);
    }

    public int getLeft() {
        return impl.getInsets().left;
    }

    public int getTop() {
        return impl.getInsets().top;
    }

    public int getRight() {
        return impl.getInsets().right;
    }

    public int getBottom() {
        return impl.getInsets().bottom;
    }
}
