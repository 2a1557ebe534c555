/*
 * Handles the Continue button of the wallet confirmation dialog that WalletBalanceCallback builds.
 * The click closes the dialog and, if a network is available, shows progress and posts the
 * beneficiary order built from the cart's lines. The reply goes to BeneficiaryOrderCallback and
 * failures go to WalletBalanceCallback's error handler; both close the progress dialog this click
 * opened.
 */
package app.order;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import om.digitalorbits.omanfoodbank.CartActivity;
import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

import app.util.CartManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfirmPaymentClickListener implements View.OnClickListener {

    public final CartActivity activity;
    public final AlertDialog dialog;

    public ConfirmPaymentClickListener(CartActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the network check, so it closes even when the offline
        // alert follows.
        dialog.dismiss();

        CartActivity activity = this.activity;
        if (CartManager.isNetworkAvailable(activity)) {
            activity.progressDialog.showProgress(activity, activity.getString(R.string.pleaseWait));

            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("beneficiary", activity.user.getSid());
                // Money values are sent multiplied by 1000, e.g. a total of 2.5 is sent as 2500.0.
                jsonBody.put("total", activity.totalAmount * 1000.0);

                JSONArray products = new JSONArray();

                for (int i = 0; i < activity.cartProducts.size(); i++) {
                    JSONObject item = new JSONObject();
                    item.put("product", activity.cartProducts.get(i).getSid());
                    // The price string is parsed and scaled the same way, e.g. "1.250" becomes
                    // 1250.0; it is not multiplied by the quantity, which is sent separately.
                    item.put("amount", Double.parseDouble(activity.cartProducts.get(i).getPrice()) * 1000.0);
                    item.put("quantity", activity.cartProducts.get(i).getCartCount());
                    products.put(item);
                }
                jsonBody.put("products", products);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("jsonBody", "BeneficiaryOrders: " + jsonBody.toString());

            // Mode 2 makes OrderRequest add the user sid and token headers to this POST.
            OrderRequest jsonObjectRequest = new OrderRequest(
                    activity,
                    Request.Method.POST,
                    activity.getString(R.string.apiURL) + "Beneficiaries/BeneficiaryOrders/create",
                    jsonBody,
                    new BeneficiaryOrderCallback(activity),
                    new WalletBalanceCallback(activity),
                    2);
            // Sets a 30-second timeout with Volley's default retry count and backoff multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ApplicationController.getInstance().addToRequestQueue(jsonObjectRequest, "BeneficiaryOrders");
        } else {
            // When offline no request is sent, and the confirmation dialog is already gone.
            CartManager.showAlert(activity, activity.getString(R.string.no_internet), activity.getString(R.string.okBtn));
        }
    }
}
