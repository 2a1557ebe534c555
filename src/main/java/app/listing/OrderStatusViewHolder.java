/*
 * Caches the views of one status timeline row: the shimmer container and overlay used while
 * loading, the date and status text, the coloured dot, the tinted background and the truck image
 * that links a status to the next. Views are looked up once here and reused on every bind.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import om.digitalorbits.omanfoodbank.R;

public final class OrderStatusViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerFrameLayout shimmerContainer;
    public final View shimmerOverlay;
    public final TextView dateText;
    public final TextView statusText;
    public final View ovalView;
    public final View statusBackground;
    /**
     * Hidden by the adapter on the last status row.
     */
    public final ImageView truckImage;

    public OrderStatusViewHolder(View view) {
        super(view);
        this.shimmerContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmerContainer);
        this.shimmerOverlay = view.findViewById(R.id.shimmerFG);
        this.dateText = (TextView) view.findViewById(R.id.dateTV);
        this.statusText = (TextView) view.findViewById(R.id.orderStatusTV);
        view.findViewById(R.id.bottomLineView);
        this.statusBackground = view.findViewById(R.id.orderStatusBkg);
        this.ovalView = view.findViewById(R.id.ovalView);
        this.truckImage = (ImageView) view.findViewById(R.id.truckImg);
    }
}
