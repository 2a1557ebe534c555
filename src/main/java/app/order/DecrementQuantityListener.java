/*
 * Lowers the product-details quantity by one on each click and shows the new value in the count
 * view; at 1 the click does nothing, so the quantity never drops below 1.
 */
package app.order;

import android.view.View;

import om.digitalorbits.omanfoodbank.ProductDetailsActivity;

public final class DecrementQuantityListener implements View.OnClickListener {

    public final ProductDetailsActivity activity;

    public DecrementQuantityListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ProductDetailsActivity activity = this.activity;
        int quantity = activity.quantity;
        if (quantity > 1) {
            quantity--;
            // The new value is written back to the activity field so later clicks and readers see
            // it.
            activity.quantity = quantity;
            activity.binding.countView.setText(String.valueOf(quantity));
        }
    }
}
