/*
 * Caches one orders_item row's views: the shimmer container and foreground used while loading, the
 * number, date, price and status labels, the status background, and the card that takes clicks.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import om.digitalorbits.omanfoodbank.R;

public final class OrderViewHolder extends RecyclerView.ViewHolder {
    public final TextView statusText;
    public final TextView priceText;
    public final ShimmerFrameLayout shimmerContainer;
    public final View shimmerForeground;
    public final TextView orderNumberText;
    public final TextView orderDateText;
    /**
     * Its background is replaced with a tinted status drawable each time a loaded row is bound.
     */
    public final View statusBackground;
    public final CardView card;

    public OrderViewHolder(View view) {
        super(view);
        shimmerContainer = view.findViewById(R.id.shimmerContainer);
        shimmerForeground = view.findViewById(R.id.shimmerFG);
        statusBackground = view.findViewById(R.id.orderStatusBkg);
        orderNumberText = view.findViewById(R.id.ordersNumValueTV);
        orderDateText = view.findViewById(R.id.ordersDateValueTV);
        statusText = view.findViewById(R.id.orderStatusTV);
        priceText = view.findViewById(R.id.priceTV);
        card = view.findViewById(R.id.cardViewLay);
    }
}
