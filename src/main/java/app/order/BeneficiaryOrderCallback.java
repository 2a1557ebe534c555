/*
 * Handles replies to the cart screen's order requests. ConfirmPaymentClickListener uses it as the
 * success listener for the beneficiary order. PlaceOrderClickListener uses it only as the error
 * listener for the donor order. On both paths the first step closes the progress dialog that the
 * click listener opened.
 */
package app.order;

import android.content.Intent;
import android.util.Log;

import om.digitalorbits.omanfoodbank.CartActivity;
import om.digitalorbits.omanfoodbank.PaymentStatusActivity;
import om.digitalorbits.omanfoodbank.R;

import app.util.CartManager;
import util.AppUtils;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import com.android.volley.Response;

/**
 * On an error it hides progress and shows any error message. On a response it calls
 * CartManager.onOrderPlaced and opens the status screen.
 */
public final class BeneficiaryOrderCallback implements Response.ErrorListener, Response.Listener {

    public final CartActivity activity;

    public BeneficiaryOrderCallback(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        CartActivity activity = this.activity;
        activity.progressDialog.dismissProgress();
        String msg = AppUtils.errorMessage(activity, error);
        // A null message shows no alert, but the progress dialog has already been closed either
        // way.
        if (msg != null) {
            CartManager.showAlert(activity, msg, activity.getString(R.string.okBtn));
        }
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject response1 = (JSONObject) response;

        final CartActivity activity = this.activity;
        activity.progressDialog.dismissProgress();
        // The reply is only logged; nothing in it is read before the order is treated as placed.
        Log.d("onResponse", "BeneficiaryOrders: " + response1.toString());
        // CartManager.onOrderPlaced runs before the status screen starts, so it acts on the cart
        // while the cart is still the current screen.
        CartManager.onOrderPlaced(activity);

        {
            Intent intent = new Intent(activity, PaymentStatusActivity.class);
            // The status screen always gets the fixed extra "paid", whatever the reply holds.
            intent.putExtra("status", "paid");
            // The screen is started through the cart's result launcher, so its result goes back to
            // the cart and not to this class.
            activity.resultLauncher.launch(intent);
        }
    }
}
