package app.bridge;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

/** An action bar drawn by a toolbar. */
public class ActionBarHolder {
    public final ToolbarWidgetWrapper decorToolbar;

    public ActionBarHolder(Toolbar toolbar) {
        decorToolbar = new ToolbarWidgetWrapper(toolbar, true);
    }
}
