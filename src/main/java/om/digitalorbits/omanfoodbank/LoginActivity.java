/*
 * Reads the mobile number, rejects an empty one with the one-button alert, and otherwise POSTs it
 * as {"mobile": ...} to the login endpoint under the queue tag "login". On success the progress
 * dialog closes and ValidateOtpActivity opens for that mobile with the flag true. Errors go to a
 * MultiDispatcher built with this screen.
 */
package om.digitalorbits.omanfoodbank;

import android.os.Bundle;
import android.widget.EditText;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch.MultiDispatcher;
import app.order.HeadersRequest;
import app.ui.BaseActivity;
import app.ui.ProgressDialogHelper;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

/** Sends the mobile number for a login OTP, then hands over to the OTP screen. */
public class LoginActivity extends BaseActivity {
    public final ProgressDialogHelper progressDialog = ProgressDialogHelper.getInstance();
    public EditText mobileInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobileInput = findViewById(R.id.mobileInput);
        findViewById(R.id.sendBtn).setOnClickListener(v -> sendLogin());
    }

    public void sendLogin() {
        // Trimmed, so a number typed with spaces around it is sent without them and a field of
        // only spaces counts as empty.
        String mobile = mobileInput.getText().toString().trim();
        if (mobile.isEmpty()) {
            CartManager.showAlert(this, getString(R.string.fillAllFields), getString(R.string.okBtn));
            return;
        }
        // Shown only after validation passes, so an empty field never leaves a spinner on screen.
        progressDialog.showProgress(this, getString(R.string.pleaseWait));
        JSONObject body = new JSONObject();
        try {
            // The key is a constant, so the checked exception is not expected here and is rethrown
            // unchecked instead of being handled.
            body.put("mobile", mobile);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ApplicationController.getInstance().addToRequestQueue(new HeadersRequest(this, Request.Method.POST,
                getString(R.string.apiURL) + "Beneficiaries/Beneficiaries/login", body,
                response -> {
                    // The progress dialog closes before the OTP screen opens for the same mobile
                    // string that was sent.
                    progressDialog.dismissProgress();
                    ValidateOtpActivity.open(this, mobile, true);
                }, new MultiDispatcher(16, this), 0), "login");
    }
}
