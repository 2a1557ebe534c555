/*
 * Lets a provider prepare a MenuModel before display and handle item selections.
 */
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    void onPrepareMenu(MenuModel menu);

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
