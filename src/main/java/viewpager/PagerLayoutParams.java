/*
 * Child params filling the parent, with a decor flag and a page position.
 */
package viewpager;

import android.view.ViewGroup;

public class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    public int position;

    public PagerLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }
}
