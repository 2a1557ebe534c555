/*
 * One Comparator covers several unrelated sort orders, chosen by the kind given at construction.
 * compare casts both arguments to the type its kind expects and sends the view kinds 0, 3, 5 and 9
 * on to compareViews, which switches on kind again to pick a Z, pager-position or top order. Most
 * kinds put the smaller value first; kind 0 and the constructor kind put the larger first, and
 * arguments of the wrong type throw ClassCastException.
 */
package app.ui.behavior;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PrefetchTask;

import java.lang.reflect.Constructor;
import java.util.Comparator;

// A Comparator whose kind chooses what it compares and how
public final class ViewComparator implements Comparator
{
    public final int kind;

    public ViewComparator(int kind) {
        this.kind = kind;
    }

    public final int compareViews(View first, View second) {
        int kind = this.kind;
        // i starts at 1, which case 0 returns when the first Z is lower; Z 4 against 2 gives -1,
        // so higher views sort first, and a NaN on either side compares as 0.
        int i = 1;
        switch (kind) {
            default: {
                // Kind 9, and any kind without its own case here, lands in this branch: a decor
                // view sorts after a non-decor one, otherwise the lower position comes first, e.g.
                // positions 2 and 5 give -3.
                pager.PageLayoutParams params = (pager.PageLayoutParams) first.getLayoutParams();
                pager.PageLayoutParams otherParams = (pager.PageLayoutParams) second.getLayoutParams();
                boolean isDecor = params.isDecor;
                if (isDecor != otherParams.isDecor) {
                    if (isDecor) {
                        i = 1;
                    } else {
                        i = -1;
                    }
                } else {
                    i = params.position - otherParams.position;
                }
                return i;
            }
            case 0: {
                float z = ViewCompat.getZ(first);
                float otherZ = ViewCompat.getZ(second);
                if (z > otherZ) {
                    i = -1;
                } else if (!(z < otherZ)) {
                    i = 0;
                }
                return i;
            }
            case 3: {
                // Same order as the default branch, read from the other pager's params type.
                viewpager.PagerLayoutParams lp0 = (viewpager.PagerLayoutParams) first.getLayoutParams();
                viewpager.PagerLayoutParams lp1 = (viewpager.PagerLayoutParams) second.getLayoutParams();
                if (lp0.isDecor != lp1.isDecor) {
                    if (!lp0.isDecor) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
                return lp0.position - lp1.position;
            }
            case 5: {
                // Views with a smaller top, higher on screen, sort first.
                return first.getTop() - second.getTop();
            }
        }
    }

    public final int compare(Object first, Object second) {
        int kind = this.kind;
        int result;
        switch (kind) {
            case 0:
                return compareViews((View) first, (View) second);
            case 1: {
                PrefetchTask task = (PrefetchTask) first;
                PrefetchTask otherTask = (PrefetchTask) second;
                RecyclerView view = task.view;
                boolean noView = view == null;
                boolean otherNoView = otherTask.view == null;
                // Entries with a null view sort last.
                if (noView != otherNoView) {
                    if (view == null) {
                        return 1;
                    } else {
                        return -1;
                    }
                } else {
                    boolean immediate = task.immediate;
                    // Next, an immediate task sorts first, then a larger viewVelocity, then a
                    // smaller distanceToItem. For example, velocity 5 sorts before velocity 2.
                    if (immediate == otherTask.immediate) {
                        result = otherTask.viewVelocity - task.viewVelocity;
                        if (result != 0) {
                            return result;
                        }
                        // With equal velocities, distances 3 and 7 give -4, so the nearer item
                        // sorts first.
                        result = task.distanceToItem - otherTask.distanceToItem;
                        if (result != 0) {
                            return result;
                        }
                        return 0;
                    } else if (immediate) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
            case 2: {
                viewpager.PagerItemInfo info = (viewpager.PagerItemInfo) first;
                viewpager.PagerItemInfo otherInfo = (viewpager.PagerItemInfo) second;
                // Item infos sort by position, lowest first.
                return info.position - otherInfo.position;
            }
            case 3:
                return compareViews((View) first, (View) second);
            case 4: {
                byte[] bytes = (byte[]) first;
                byte[] otherBytes = (byte[]) second;
                // Shorter arrays sort first; lengths 16 and 32 give -16.
                return bytes.length - otherBytes.length;
            }
            case 5:
                return compareViews((View) first, (View) second);
            case 6:
                // Natural order; both arguments must be Comparable with each other.
                return ((Comparable) first).compareTo((Comparable) second);
            case 7: {
                model.NamedItem item = (model.NamedItem) first;
                model.NamedItem otherItem = (model.NamedItem) second;
                // Case is ignored, so "apple" and "Apple" compare as 0.
                return item.name.compareToIgnoreCase(otherItem.name);
            }
            case 8: {
                pager.PageInfo page = (pager.PageInfo) first;
                pager.PageInfo otherPage = (pager.PageInfo) second;
                return page.position - otherPage.position;
            }
            case 9:
                return compareViews((View) first, (View) second);
            default: {
                // The counts are taken from second and then first, so constructors with more
                // parameters sort first: 3 against 1 gives count 1, otherCount 3 and a negative
                // result.
                Integer count = Integer.valueOf(((Constructor) second).getParameterTypes().length);
                Integer otherCount = Integer.valueOf(((Constructor) first).getParameterTypes().length);
                if (count == otherCount) {
                    return 0;
                }

                if (count != null) {
                    if (otherCount == null) {
                        return 1;
                    } else {
                        result = count.compareTo(otherCount);
                        return result;
                    }
                }

                return -1;
            }
        }
    }
}
