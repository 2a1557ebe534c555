package pager;

import android.view.View;

/** Stand-in for the image slider library's page holder. */
public class ItemViewHolder {
    public final View itemView;

    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
