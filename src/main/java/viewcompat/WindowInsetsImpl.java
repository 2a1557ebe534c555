package viewcompat;

import androidx.core.graphics.Insets;

public class WindowInsetsImpl {
    public final Insets insets;

    public WindowInsetsImpl(Insets insets) {
        this.insets = insets;
    }

    public Insets getInsets() {
        return insets;
    }

    /** The same window with nothing left to inset. */
    public WindowInsetsWrapper consumeInsets() {
        return new WindowInsetsWrapper(Insets.NONE);
    }
}
