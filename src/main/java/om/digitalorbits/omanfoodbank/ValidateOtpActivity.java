package om.digitalorbits.omanfoodbank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch.MultiDispatcher;
import app.order.OtpRequest;
import app.order.OtpResponseListener;
import app.order.ResendCountdownTimer;
import app.order.ResendOtpClickListener;
import app.ui.BaseActivity;
import app.ui.ProgressDialogHelper;
import app.ui.binding.ValidateOtpBinding;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

/**
 * Checks the 4-digit OTP sent to the mobile, for a login (isLogin) or a new account. Resend is
 * allowed once the countdown ends, and each resend waits a minute longer.
 */
public class ValidateOtpActivity extends BaseActivity {
    public final ProgressDialogHelper progressDialog = ProgressDialogHelper.getInstance();
    public ValidateOtpBinding binding;
    public long countdownMillis = 60000;
    public boolean isLogin;
    public String mobile;

    /** Opens the OTP screen in place of the caller, whose caller then gets its result. */
    public static void open(Activity caller, String mobile, boolean isLogin) {
        caller.startActivity(new Intent(caller, ValidateOtpActivity.class).putExtra("mobile", mobile)
                .putExtra("isLogin", isLogin).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        caller.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_otp);
        binding = new ValidateOtpBinding(findViewById(R.id.otpInput), findViewById(R.id.verifyBtn), findViewById(R.id.resendButton));
        mobile = getIntent().getStringExtra("mobile");
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        binding.verifyButton.setOnClickListener(v -> verify());
        binding.resendButton.setOnClickListener(new ResendOtpClickListener(this));
        new ResendCountdownTimer(this, countdownMillis).start();
    }

    public void verify() {
        if (binding.otpInput.getText().length() < 4) {
            CartManager.showAlert(this, getString(R.string.fillAllFields), getString(R.string.okBtn));
            return;
        }
        progressDialog.showProgress(this, getString(R.string.pleaseWait));
        if (isLogin) {
            sendLoginOtp(this, true);
        } else {
            sendOtp(this, true);
        }
    }

    /** check true checks the typed OTP; false asks for a new login OTP. */
    public static void sendLoginOtp(ValidateOtpActivity activity, boolean check) {
        send(activity, check, check ? "checkOtp" : "login");
    }

    /** check true checks the typed OTP; false asks for the new account's OTP again. */
    public static void sendOtp(ValidateOtpActivity activity, boolean check) {
        send(activity, check, check ? "checkOtp" : "resendOtp");
    }

    public static void send(ValidateOtpActivity activity, boolean check, String path) {
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", activity.mobile);
            if (check) {
                body.put("otp", activity.binding.otpInput.getText().toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        int mode = check ? 0 : 1;
        ApplicationController.getInstance().addToRequestQueue(new OtpRequest(activity,
                activity.getString(R.string.apiURL) + "Beneficiaries/Beneficiaries/" + path, body,
                new OtpResponseListener(activity, true, mode), new MultiDispatcher(0, activity), mode), "otp");
    }
}
