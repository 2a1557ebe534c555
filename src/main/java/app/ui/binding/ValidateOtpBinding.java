package app.ui.binding;

import android.view.View;
import android.widget.Button;

import om.digitalorbits.omanfoodbank.utils.OtpEditText;

/**
 * Holds the views of the OTP screen. resendButton is kept as a View; callers cast it to Button.
 */
public final class ValidateOtpBinding {
    public final OtpEditText otpInput;
    public final Button verifyButton;
    public final View resendButton;

    public ValidateOtpBinding(final OtpEditText otpInput, final Button verifyButton, final View resendButton) {
        this.otpInput = otpInput;
        this.verifyButton = verifyButton;
        this.resendButton = resendButton;
    }
}
