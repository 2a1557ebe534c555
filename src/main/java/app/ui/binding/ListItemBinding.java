/*
 * Keeps one screen's title, image, subtitle, list and date views in final fields. bind fetches
 * each one from an activity by id and passes them straight to the constructor, which stores them
 * as given.
 */
package app.ui.binding;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import om.digitalorbits.omanfoodbank.R;

public final class ListItemBinding {
    public final TextView titleView;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleView;
    public final RecyclerView itemsView;
    public final TextView dateView;

    /** Binds a list screen laid out with the ids named after these fields. */
    public static ListItemBinding bind(Activity activity) {
        // The lookups run against the activity's current content, so bind belongs after
        // setContentView; a missing id leaves that field null and a view of another type fails the
        // cast.
        return new ListItemBinding(activity.findViewById(R.id.rootLayout), activity.findViewById(R.id.titleView),
                activity.findViewById(R.id.imageView), activity.findViewById(R.id.rootLayout),
                activity.findViewById(R.id.subtitleView), activity.findViewById(R.id.itemsView),
                activity.findViewById(R.id.dateView));
    }

    public ListItemBinding(
        final ConstraintLayout rootLayout, final TextView titleView,
        final ImageView imageView, final ConstraintLayout root, final TextView subtitleView,
        final RecyclerView itemsView, final TextView dateView
    ) {
        this.titleView = titleView;
        this.imageView = imageView;
        this.rootLayout = root;
        this.subtitleView = subtitleView;
        this.itemsView = itemsView;
        this.dateView = dateView;
    }
}
