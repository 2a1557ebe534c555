/*
 * A pager item's position; comparator kind 2 orders these ascending.
 */
package viewpager;

public class PagerItemInfo {
    public int position;
}
