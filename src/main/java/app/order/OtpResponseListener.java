/*
 * Handles the OTP screen's server reply. onResponse hands every reply to handleResponse, which
 * first closes the progress dialog. If the success flag given at construction is true, mode 0
 * builds a User from the data object, saves it and a login flag in PrefsStore, and finishes the
 * screen. Any other mode shows the localized text from the messages object. With success false the
 * reply is dropped once the dialog has closed.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;

import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.ValidateOtpActivity;
import om.digitalorbits.omanfoodbank.models.User;

import org.json.JSONObject;

import app.util.CartManager;
import app.prefs.PrefsStore;
import com.android.volley.Response;
import com.google.gson.Gson;

public final class OtpResponseListener implements Response.Listener {

    // 0 stores the logged-in user, any other value shows the response message
    public final int mode;

    public final ValidateOtpActivity activity;

    /**
     * Fixed when the listener is created, not read from the reply.
     */
    public final boolean success;

    public OtpResponseListener(ValidateOtpActivity activity, boolean success, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.success = success;
    }

    public final void handleResponse(JSONObject response) {
        switch (this.mode) {
            case 0:
                activity.progressDialog.dismissProgress();
                if (success) {
                    JSONObject data = response.optJSONObject("data");
                    // The reply must hold a data object with created_at and updated_at objects.
                    // The token is stored with a "Bearer " prefix, e.g. abc becomes "Bearer abc".
                    User user = new User(data.optString("sid"), data.optString("name"), data.optString("civilID"), data.optString("mobile"), data.optString("email"), data.optString("deviceID"), data.optString("deviceToken"), data.optJSONObject("created_at").optString("date"), data.optJSONObject("updated_at").optString("date"), "Bearer " + data.optString("token"));

                    // The user is saved as Gson JSON under "user", next to the boolean "isLogin"
                    // flag.
                    PrefsStore.put(new Gson().toJson(user), "user");
                    PrefsStore.put(true, "isLogin");

                    Intent intent = new Intent();
                    intent.putExtra("isLogin", true);
                    // Returns RESULT_OK with isLogin true, then closes the OTP screen.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }
                return;
            default:
                activity.progressDialog.dismissProgress();
                if (success) {
                    // Only a stored language of "AR", in any letter case, selects the "ar"
                    // message; anything else selects "en".
                    boolean isArabic = ((String) PrefsStore.get("en", "lang")).equalsIgnoreCase("AR");
                    String message = response.optJSONObject("messages").optString(isArabic ? "ar" : "en");
                    CartManager.showAlert(activity, message, activity.getString(R.string.okBtn));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResponse(Object response) {
        // Both cases pass the reply on unchanged; handleResponse makes the real mode choice.
        switch (this.mode) {
            case 0:
                handleResponse((JSONObject) response);
                return;
            default:
                handleResponse((JSONObject) response);
                return;
        }
    }
}
