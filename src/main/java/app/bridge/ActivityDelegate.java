/*
 * ensureActionBar builds the ActionBarHolder only while actionBar is null, so repeated calls reuse
 * one toolbar wrapper, and getActionBarContext reads the toolbar's own context without needing the
 * action bar to exist yet.
 */
package app.bridge;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

/** Gives a screen's toolbar action bar, made on first use. */
public class ActivityDelegate {
    public final Toolbar toolbar;
    public ActionBarHolder actionBar;

    public ActivityDelegate(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void ensureActionBar() {
        if (actionBar == null) {
            actionBar = new ActionBarHolder(toolbar);
        }
    }

    public Context getActionBarContext() {
        return toolbar.getContext();
    }
}
