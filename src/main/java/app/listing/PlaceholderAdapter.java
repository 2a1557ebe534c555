/*
 * Feeds a pager of images. While loading it reports one shimmering page; afterwards it reports one
 * page per item, each loaded through Glide with the no-image placeholder until the picture
 * arrives. Each loaded page's root view gets a PlaceholderClickListener bound to this adapter.
 */
package app.listing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bridge.ItemCallback;

import androidx.core.content.ContextCompat;

import app.prefs.PrefsStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import pager.ItemAdapter;
import pager.ItemViewHolder;

import java.util.ArrayList;

import om.digitalorbits.omanfoodbank.R;

public final class PlaceholderAdapter extends ItemAdapter {
    public final ItemCallback callback;
    public final Context context;
    public final Drawable placeholder;
    public final ArrayList items;
    public boolean loading = true;
    public final RequestOptions requestOptions;
    public final int placeholderCount = 1;

    public PlaceholderAdapter(Context context, ArrayList items, ItemCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH);
        placeholder = ContextCompat.getDrawable(context, R.drawable.ic_noimage);
        new PrefsStore(context);
    }

    @Override
    public final int getCount() {
        // Only one placeholder page shows while loading, so bind never reads items during that
        // time.
        return loading ? placeholderCount : items.size();
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item, parent, false));
    }

    /** Shimmers while loading, then shows the photo at position, with the placeholder until it loads. */
    @Override
    public final void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        LoadingViewHolder holder = (LoadingViewHolder) itemViewHolder;
        if (loading) {
            holder.shimmerContainer.startShimmer();
            // Returning here leaves the page without a click listener until it is bound again
            // after loading ends.
            return;
        }
        holder.shimmerContainer.stopShimmer();
        holder.shimmerContainer.setShimmer(null);
        holder.shimmerForeground.setVisibility(View.GONE);
        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(requestOptions);
        // items.get(position) goes to Glide as the load model unchanged, so each entry must be a
        // type Glide can load.
        requestManager.load(items.get(position)).placeholder(placeholder).into(holder.image);
        holder.rootView.setOnClickListener(new PlaceholderClickListener(this, position));
    }
}
