package pager;

import android.view.ViewGroup;

/** A pager child's params: decor views stay put, pages have a position. */
public class PageLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    public int position;

    public PageLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }
}
