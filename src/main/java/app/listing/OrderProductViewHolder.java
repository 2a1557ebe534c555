/*
 * Holds the seven text views of an order product row, found once when the holder is created so
 * that binding can reuse them. They are the value fields for name, quantity, description and
 * price, and the caption fields for name, quantity and description.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import om.digitalorbits.omanfoodbank.R;

public final class OrderProductViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView quantityText;
    public final TextView descText;
    public final TextView priceText;
    /**
     * Caption views that OrderProductAdapter fills with label text and colon padding.
     */
    public final TextView nameMainText;
    public final TextView quantityMainText;
    public final TextView descMainText;

    public OrderProductViewHolder(View view) {
        super(view);
        this.nameText = (TextView) view.findViewById(R.id.nameTV);
        this.quantityText = (TextView) view.findViewById(R.id.quantityTV);
        this.descText = (TextView) view.findViewById(R.id.descTV);
        this.priceText = (TextView) view.findViewById(R.id.priceTV);
        this.nameMainText = (TextView) view.findViewById(R.id.nameMainTV);
        this.quantityMainText = (TextView) view.findViewById(R.id.quantityMainTV);
        this.descMainText = (TextView) view.findViewById(R.id.descMainTV);
    }
}
