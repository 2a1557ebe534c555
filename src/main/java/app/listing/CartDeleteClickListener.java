/*
 * Delete-button click handler for one cart row. On click it fetches the product at the stored
 * position from the adapter's list and hands both to the adapter's deleteListener.
 */
package app.listing;

import android.view.View;

import om.digitalorbits.omanfoodbank.models.Product;

public final class CartDeleteClickListener implements View.OnClickListener {
    public final CartAdapter cartAdapter;
    public final int position;

    public CartDeleteClickListener(CartAdapter cartAdapter, int position) {
        this.cartAdapter = cartAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        cartAdapter.deleteListener
                .onAction(((Product) cartAdapter.products.get(position)), position);
    }
}
