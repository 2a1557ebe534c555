/*
 * Counts down the OTP resend wait in one-second ticks, showing the remaining seconds on the resend
 * button and keeping it disabled. When the countdown finishes, the button is enabled again with
 * its normal label and background. ResendOtpClickListener starts a new timer on each resend.
 */
package app.order;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.ValidateOtpActivity;

public final class ResendCountdownTimer extends CountDownTimer {

    public final ValidateOtpActivity activity;

    public ResendCountdownTimer(ValidateOtpActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        final ValidateOtpActivity activity = this.activity;
        activity.binding.resendButton.setEnabled(true);
        activity.binding.resendButton.setText(activity.getString(R.string.resendOTP));
        activity.binding.resendButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.common_btn_background));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        final ValidateOtpActivity activity = this.activity;
        // Integer division drops the fraction, e.g. 59,999 ms shows 59.
        activity.binding.resendButton.setText(activity.getString(R.string.resendOTPAfter) + "  " + (millisUntilFinished / 1000));
        // The button is disabled again on every tick, so it stays disabled until onFinish.
        activity.binding.resendButton.setEnabled(false);
    }
}
