/*
 * Raises the product-details quantity by one on each click, up to the product's maximum, and shows
 * it in the count view; at the maximum, e.g. 5 of 5, the click is ignored.
 */
package app.order;

import android.view.View;

import om.digitalorbits.omanfoodbank.ProductDetailsActivity;

public final class IncrementQuantityListener implements View.OnClickListener {

    public final ProductDetailsActivity activity;

    public IncrementQuantityListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ProductDetailsActivity activity = this.activity;
        if (activity.quantity < activity.product.getMaxQuantity()) {
            // The pre-increment updates the activity field and yields the new value in one step.
            int quantity = ++activity.quantity;
            activity.binding.countView.setText(String.valueOf(quantity));
        }
    }
}
