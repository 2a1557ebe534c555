package app.ui;

import android.view.View;

import om.digitalorbits.omanfoodbank.utils.OtpEditText;

/** Moves the caret to the end of the OTP text before forwarding the click. */
public final class OtpClickDelegate implements View.OnClickListener {
    public final OtpEditText editText;

    public OtpClickDelegate(OtpEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // This puts the caret after the last character so typing continues at the end.
        editText.setSelection(editText.getText().length());
        View.OnClickListener delegate = editText.clickListener;
        // The forwarded listener is optional; with none, only the caret moves.
        if (delegate != null) {
            delegate.onClick(v);
        }
    }
}
