/*
 * Bundles the OTP entry field with the verify and resend buttons so the OTP screen can pass them
 * around as one set of fixed references.
 */
package app.ui.binding;

import android.widget.Button;

import om.digitalorbits.omanfoodbank.utils.OtpEditText;

/**
 * Holds the views of the OTP screen.
 */
public final class ValidateOtpBinding {
    public final OtpEditText otpInput;
    public final Button verifyButton;
    public final Button resendButton;

    public ValidateOtpBinding(final OtpEditText otpInput, final Button verifyButton, final Button resendButton) {
        this.otpInput = otpInput;
        this.verifyButton = verifyButton;
        this.resendButton = resendButton;
    }
}
