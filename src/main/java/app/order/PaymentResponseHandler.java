/*
 * Receives the donor-order reply from PlaceOrderClickListener and opens the payment web screen
 * with the payment and cancel URLs taken from the reply's data object. The same class also serves
 * as a cart action whose effect depends on mode.
 */
package app.order;

import com.android.volley.Response;
import android.content.Intent;
import android.util.Log;

import om.digitalorbits.omanfoodbank.CartActivity;
import om.digitalorbits.omanfoodbank.PaymentActivity;
import om.digitalorbits.omanfoodbank.models.Product;

import org.json.JSONObject;

import app.listing.CartActionListener;

public final class PaymentResponseHandler implements Response.Listener, CartActionListener {

    // Selects the cart action: 1 does nothing, any other value removes the item
    public final int mode;

    public final CartActivity activity;

    public PaymentResponseHandler(CartActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAction(Product product, int position) {
        switch (mode) {
            case 1:
                activity.cartProducts.size();
                return;
            default:
                // The non-empty check keeps removeItem from running on an empty cart.
                if (activity.cartProducts.size() > 0) {
                    activity.removeItem(position);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject response1 = (JSONObject) response;

        final CartActivity activity = this.activity;
        // Closes the progress dialog that PlaceOrderClickListener showed before sending.
        activity.progressDialog.dismissProgress();
        Log.d("onResponse", "PaymentGGGAt: " + response1.toString());

        // The reply must contain a data object; a missing URL key becomes an empty string through
        // optString.
        String paymentUrl = response1.optJSONObject("data").optString("payment_url");
        String cancelUrl = response1.optJSONObject("data").optString("cancel_url");

        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("urlSource", paymentUrl);
        // The cancel URL travels under the extra name checkPaymentUrl.
        intent.putExtra("checkPaymentUrl", cancelUrl);
        // The payment screen's result comes back through the cart's result launcher, not to this
        // class.
        activity.resultLauncher.launch(intent);
    }
}
