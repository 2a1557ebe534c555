package pager;

import android.view.ViewGroup;

/** Stand-in for the image slider library's adapter: pages made and bound by the subclass. */
public abstract class ItemAdapter {
    public abstract int getCount();

    public abstract ItemViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ItemViewHolder holder, int position);
}
