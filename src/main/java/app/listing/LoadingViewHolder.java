/*
 * Holds one slider page's views: the image Glide loads into, the shimmer container and overlay
 * shown while loading, and the root view that receives the page click.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;

import om.digitalorbits.omanfoodbank.R;

import pager.ItemViewHolder;

public final class LoadingViewHolder extends ItemViewHolder {
    public final ImageView image;
    public final ShimmerFrameLayout shimmerContainer;
    public final View shimmerForeground;
    public final View rootView;

    public LoadingViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.commonImg);
        shimmerContainer = view.findViewById(R.id.shimmerContainer);
        shimmerForeground = view.findViewById(R.id.shimmerFG);
        rootView = view;
    }
}
