/*
 * Handles the resend-OTP button: it shows the disabled background, starts a longer countdown, and
 * calls sendLoginOtp when the activity's isLogin flag is set, otherwise sendOtp.
 */
package app.order;

import android.view.View;

import androidx.core.content.ContextCompat;

import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.ValidateOtpActivity;

public final class ResendOtpClickListener implements View.OnClickListener {

    public final ValidateOtpActivity activity;

    public ResendOtpClickListener(ValidateOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ValidateOtpActivity activity = this.activity;
        activity.binding.resendButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.resend_otp_btn_disable));
        // Each resend lengthens the countdown by one minute
        activity.countdownMillis += 60000;
        // The longer total is used for the new timer, e.g. a stored 60000 becomes 120000, a
        // 120-second wait.
        new ResendCountdownTimer(activity, activity.countdownMillis).start();

        if (activity.isLogin) {
            ValidateOtpActivity.sendLoginOtp(activity, false);
        } else {
            ValidateOtpActivity.sendOtp(activity, false);
        }
    }
}
