package app.order;

import android.content.Intent;
import android.util.Log;

import om.digitalorbits.omanfoodbank.CartActivity;
import om.digitalorbits.omanfoodbank.PaymentStatusActivity;
import om.digitalorbits.omanfoodbank.R;

import errors.ErrorMessageHelper;
import helpers.CartManager;

import org.json.JSONObject;

import u2.o_2;
import u2.p_2;

/**
 * On j it hides progress and shows any error message. On w it calls CartManager.onOrderPlaced and
 * opens the status screen.
 */
public final class BeneficiaryOrderCallback implements o_2, p_2 {

    public final CartActivity activity;

    public BeneficiaryOrderCallback(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void j(u2.t_2 error) {
        CartActivity activity = this.activity;
        activity.progressDialog.hideProgress();
        String msg = ErrorMessageHelper.getMessage(activity, error);
        // A null message shows no alert, though the progress is already hidden.
        if (msg != null) {
            CartManager.showAlert(activity, msg, activity.getString(R.string.okBtn));
        }
    }

    @Override
    public final void w(Object response) {
        JSONObject response1 = (JSONObject) response;

        final CartActivity activity = this.activity;
        activity.progressDialog.hideProgress();
        Log.d("onResponse", "BeneficiaryOrders: " + response1.toString());
        CartManager.onOrderPlaced(activity);

        {
            Intent intent = new Intent(activity, PaymentStatusActivity.class);
            // The status is always "paid". The response is only logged, never checked.
            intent.putExtra("status", "paid");
            activity.resultLauncher.V0(intent);
        }
    }
}
