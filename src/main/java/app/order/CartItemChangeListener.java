/*
 * Lowers a cart line's count by one when the cart action fires, and reports request errors for the
 * cart screen. A count above 1 is reduced in place, and then the list and the total are refreshed.
 * A count of 1 or less removes the line through removeItem.
 */
package app.order;

import om.digitalorbits.omanfoodbank.CartActivity;
import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.Product;

import app.listing.CartActionListener;
import app.util.CartManager;
import util.AppUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CartItemChangeListener implements Response.ErrorListener, CartActionListener {

    public final CartActivity activity;

    public CartItemChangeListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(Product product, int position) {
        CartActivity activity = this.activity;
        // With an empty list the action is ignored, so get(position) is never reached.
        if (activity.cartProducts.size() > 0) {
            // The count is read from the passed product but written to the list entry at position,
            // e.g. 3 becomes 2.
            if (product.getCartCount() > 1) {
                activity.cartProducts.get(position).setCartCount(activity.cartProducts.get(position).getCartCount() - 1);
                activity.cartAdapter.notifyDataSetChanged();
                // The total is recomputed after the count change so the displayed sum matches the
                // list.
                activity.updateTotal();
                return;
            }
            activity.removeItem(position);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        CartActivity activity = this.activity;
        activity.progressDialog.dismissProgress();
        String msg = AppUtils.errorMessage(activity, error);
        if (msg != null) {
            CartManager.showAlert(activity, msg, activity.getString(R.string.okBtn));
        }
    }
}
