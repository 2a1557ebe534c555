/*
 * Collects name, civil ID, mobile and email, and refuses to send if any field is blank after
 * trimming. It then posts the values as JSON to the register endpoint while a progress dialog is
 * shown. On success the dialog is dismissed and the OTP screen takes over with isLogin false;
 * errors go to onRequestError.
 */
package om.digitalorbits.omanfoodbank;

import android.os.Bundle;
import android.widget.EditText;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.order.HeadersRequest;
import app.ui.BaseActivity;
import app.ui.ProgressDialogHelper;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

/** Sends a new beneficiary's details, then hands over to the OTP screen. */
public class RegisterActivity extends BaseActivity {
    public final ProgressDialogHelper progressDialog = ProgressDialogHelper.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        findViewById(R.id.sendBtn).setOnClickListener(v -> sendRegister());
    }

    /**
     * Reads an EditText by id and trims it, so " 96 " becomes "96" and a field holding only spaces
     * counts as empty.
     */
    public String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    public void sendRegister() {
        String name = text(R.id.nameInput);
        String civilID = text(R.id.civilIdInput);
        String mobile = text(R.id.mobileInput);
        String email = text(R.id.emailInput);
        // All four fields are required. If any one is empty, only the alert is shown: no progress
        // dialog appears and no request is queued.
        if (name.isEmpty() || civilID.isEmpty() || mobile.isEmpty() || email.isEmpty()) {
            CartManager.showAlert(this, getString(R.string.fillAllFields), getString(R.string.okBtn));
            return;
        }
        progressDialog.showProgress(this, getString(R.string.pleaseWait));
        JSONObject body = new JSONObject();
        // Every key is fixed and every value is a non-null string, so a JSONException is not
        // expected here and is rethrown unchecked.
        try {
            body.put("name", name).put("civilID", civilID).put("mobile", mobile).put("email", email);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ApplicationController.getInstance().addToRequestQueue(new HeadersRequest(this, Request.Method.POST,
                getString(R.string.apiURL) + "Beneficiaries/Beneficiaries/register", body,
                response -> {
                    progressDialog.dismissProgress();
                    // open starts the OTP screen with the mobile number that was just sent and
                    // finishes this screen, forwarding the result to this screen's caller.
                    ValidateOtpActivity.open(this, mobile, false);
                }, this::onRequestError, 3), "register");
    }
}
