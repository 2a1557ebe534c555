/*
 * Plus-button click handler for one cart row. On click it looks up the product at the stored
 * position in the adapter's list and passes it with the position to plusListener.
 */
package app.listing;

import android.view.View;

import om.digitalorbits.omanfoodbank.models.Product;

public final class CartPlusClickListener implements View.OnClickListener {
    public final CartAdapter cartAdapter;
    public final int position;

    public CartPlusClickListener(CartAdapter cartAdapter, int position) {
        this.cartAdapter = cartAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        cartAdapter.plusListener
                .onAction(((Product) cartAdapter.products.get(position)), position);
    }
}
