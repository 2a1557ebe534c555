/*
 * Wraps one DrawerLayout: a static test decides whether a view is a drawer, and the instance
 * methods read that drawer's lock mode or close it.
 */
package swipe;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** Closes a drawer of a DrawerLayout, as its accessibility dismiss action does. */
public class SwipeDismissHelper {
    public final DrawerLayout layout;

    public SwipeDismissHelper(DrawerLayout layout) {
        this.layout = layout;
    }

    /**
     * False for a view without DrawerLayout params or with NO_GRAVITY, as for a content child
     * added without gravity.
     */
    public static boolean isDismissible(View view) {
        return view.getLayoutParams() instanceof DrawerLayout.LayoutParams
                && ((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity != Gravity.NO_GRAVITY;
    }

    public int getLockMode(View view) {
        return layout.getDrawerLockMode(view);
    }

    public void dismiss(View view) {
        layout.closeDrawer(view);
    }
}
