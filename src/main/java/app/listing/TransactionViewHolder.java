/*
 * Caches the views of one wallet transaction row: the shimmer container and overlay used while
 * loading, the formatted amount, the credited or debited caption, and the date, which
 * OrderDetailsAdapter colours by transaction type. Views are found once at creation.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import om.digitalorbits.omanfoodbank.R;

public final class TransactionViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerFrameLayout shimmerContainer;
    public final View shimmerOverlay;
    public final TextView amountText;
    public final TextView dateTitleText;
    public final TextView transDateText;

    public TransactionViewHolder(View view) {
        super(view);
        this.shimmerContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmerContainer);
        this.shimmerOverlay = view.findViewById(R.id.shimmerFG);
        this.amountText = (TextView) view.findViewById(R.id.amountTV);
        this.dateTitleText = (TextView) view.findViewById(R.id.dateTitleTV);
        this.transDateText = (TextView) view.findViewById(R.id.transDateTV);
    }
}
