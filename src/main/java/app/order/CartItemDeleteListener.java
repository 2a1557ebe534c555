/*
 * Removes one product from the cart on click. It closes the confirm dialog, drops the product from
 * the stored cart and from the activity's list, and recomputes the total before refreshing the
 * list.
 */
package app.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.CartManager;
import om.digitalorbits.omanfoodbank.CartActivity;
import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.Product;

public final class CartItemDeleteListener implements View.OnClickListener {
    public final CartActivity activity;
    public final int position;
    public final AlertDialog dialog;

    public CartItemDeleteListener(CartActivity activity, int position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (position >= 0) {
            dialog.dismiss();
            // The product is read from the list before it is removed, so the stored cart and the
            // list drop the same item.
            CartManager.removeProduct(activity, (Product) activity.cartProducts.get(position));
            activity.cartProducts.remove(position);
            activity.updateTotal();
            // Once the last item is gone, the empty state replaces the list.
            if (activity.cartProducts.size() == 0)
                activity.showEmptyState(activity.getString(R.string.noDataFound), R.drawable.ic_no_data);
            activity.cartAdapter.notifyDataSetChanged();
        }
    }
}
