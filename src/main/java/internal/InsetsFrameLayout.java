package internal;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/** A frame that draws a foreground over the parts the window insets cover. */
public class InsetsFrameLayout extends FrameLayout {
    public Rect insets;
    public Drawable foreground;
    public NavigationPresenter presenter;

    public InsetsFrameLayout(Context context) {
        super(context);
    }
}
