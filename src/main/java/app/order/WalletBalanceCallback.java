/*
 * Serves the cart screen in four roles. As a cart action it adds one to a line's count, up to the
 * product's maximum. As the activity-result callback it empties and closes the cart once a
 * launched screen reports isPaymentDone. As a Volley listener it reads the wallet balance and
 * either warns that the balance is below the cart total or shows a confirm dialog whose Continue
 * button runs ConfirmPaymentClickListener. It also serves as that order request's error listener.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import om.digitalorbits.omanfoodbank.CartActivity;
import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.Product;

import org.json.JSONObject;

import app.listing.CartActionListener;
import app.util.CartManager;
import util.AppUtils;
import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class WalletBalanceCallback implements ActivityResultCallback, Response.ErrorListener, Response.Listener, CartActionListener {

    public final CartActivity activity;

    public WalletBalanceCallback(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Product product, int position) {
        CartActivity activity = this.activity;
        if (activity.cartProducts.size() > 0) {
            // E.g. a count of 2 with a maximum of 3 becomes 3; at 3 the tap is ignored.
            if (product.getCartCount() < product.getMaxQuantity()) {
                int count = activity.cartProducts.get(position).getCartCount();
                activity.cartProducts.get(position).setCartCount(count + 1);
                activity.cartAdapter.notifyDataSetChanged();
                // The total is refreshed after the count changes so the shown sum matches.
                activity.updateTotal();
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // Any result but RESULT_OK, such as a back press, leaves the cart open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = new Intent();
            // Only an explicit isPaymentDone of true is forwarded. The cart is then emptied, closes
            // and passes RESULT_OK to its own caller.
            if (result.getData().getBooleanExtra("isPaymentDone", false)) {
                data.putExtra("isPaymentDone", true);
                CartActivity activity = this.activity;
                // The cart is settled through the same CartManager call that the beneficiary-order
                // success path uses.
                CartManager.onOrderPlaced(activity);

                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();

            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CartActivity activity = this.activity;
        // Closes the progress dialog opened by whoever sent the failed request, then shows any
        // error text.
        activity.progressDialog.dismissProgress();
        String msg = AppUtils.errorMessage(activity, error);
        if (msg != null) {
            CartManager.showAlert(activity, msg, activity.getString(R.string.okBtn));
        }
    }

    @Override
    public void onResponse(Object response) {
        JSONObject response1 = (JSONObject) response;

        final CartActivity activity = this.activity;
        activity.progressDialog.dismissProgress();
        Log.d("JSONObjectResponse", "onResponse: " + response1);

        if (!response1.equals(null) || !response1.equals("")) {
            // The balance arrives as a string scaled by 1000, e.g. "12500" gives 12.5, matching
            // the factor of 1000 that ConfirmPaymentClickListener applies when sending amounts.
            double balance = Double.parseDouble(response1.optJSONObject("data").optString("walletsBalance")) / 1000;

            // A balance exactly equal to the total counts as enough and reaches the confirm
            // dialog.
            if (balance < activity.totalAmount) {

                // The balance is formatted with three decimals, e.g. 12.5 shows "12.500".
                CartManager.showAlert(
                    activity,
                    activity.getString(R.string.insufficientWalletBalance)
                        + ". "
                        +
                        activity.getString(R.string.yourBalanceIs)
                        +
                        " "
                        + String.format(
                        Locale.ENGLISH, "%.3f", balance) + " "
                        +
                        activity.getString(R.string.omaniRial),
                            activity.getString(R.string.okBtn)
                );
            } else {
                // create() builds the dialog without showing it, so it can be handed to the button
                // listeners before show().
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                // Inflating with a null parent means layout params from the layout's root are not
                // applied.
                View view = activity.getLayoutInflater().inflate(R.layout.confirm_alert_dialog_custom, null);
                TextView titleTV = view.findViewById(R.id.titleTV);
                TextView messageTV = view.findViewById(R.id.messageTV);

                titleTV.setVisibility(View.GONE);
                Button yesBtn = view.findViewById(R.id.yesBtn);
                Button noBtn = view.findViewById(R.id.noBtn);
                // The message shows the current balance and what remains, e.g. balance 12.5 and
                // total 4.25 give "12.500" and "8.250".
                messageTV.setText(activity.getString(R.string.yourBalanceIs)
                    +
                    " "
                    + String.format(
                    Locale.ENGLISH, "%.3f", balance)
                    + " "
                    +
                    activity.getString(R.string.omaniRial)
                    + " "
                    +
                    activity.getString(R.string.andWillRemain)
                    + " "
                    +
                    String.format(
                    Locale.ENGLISH, "%.3f", balance - activity.totalAmount)
                    + " "
                    +
                    activity.getString(R.string.omaniRial)
                    + ", "
                    +
                    activity.getString(R.string.continues)
                );
                yesBtn.setText(activity.getString(R.string.Continue));

                noBtn.setText(activity.getString(R.string.cancel));

                // Continue hands the dialog to ConfirmPaymentClickListener, which closes it and
                // places the order.
                yesBtn.setOnClickListener(new ConfirmPaymentClickListener(activity, dialog));
                noBtn.setOnClickListener(new DismissDialogClickListener(dialog));

                // Places the custom layout in the dialog without extra spacing
                dialog.setView(view);
                // Back presses and outside taps cannot close it, so the user must pick Continue or
                // Cancel.
                dialog.setCancelable(false);
                // Transparent, so only the custom layout's own background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        }
    }
}
