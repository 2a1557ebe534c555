/*
 * Turns the "status" extra into a result and a message. Only the exact string "paid" counts as
 * paid; anything else, including a missing extra, gets the not-paid text and the error image. The
 * result is set at once, and the same message is then shown in a dialog that only its yes button
 * closes.
 */
package om.digitalorbits.omanfoodbank;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BaseActivity;
import app.ui.DismissAndBackListener;

/** Shows how the payment ended and answers isPaymentDone, true only for "paid". */
public class PaymentStatusActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);
        boolean paid = "paid".equals(getIntent().getStringExtra("status"));
        // This is set before the dialog appears, so however the screen ends, the caller gets
        // RESULT_OK carrying the isPaymentDone flag.
        setResult(RESULT_OK, new Intent().putExtra("isPaymentDone", paid));
        String message = getString(paid ? R.string.paymentPaid : R.string.paymentNotPaid);
        ((TextView) findViewById(R.id.statusText)).setText(message);
        ((ImageView) findViewById(R.id.statusImg)).setImageResource(paid ? R.drawable.check : R.drawable.ic_unknown_error);
        View view = getLayoutInflater().inflate(R.layout.confirm_alert_dialog_custom, null);
        // Not cancelable, so back presses and outside taps leave the dialog up; only the yes
        // button's DismissAndBackListener closes it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        // Hiding the title and the no button leaves just the message and a single button.
        view.findViewById(R.id.titleTV).setVisibility(View.GONE);
        view.findViewById(R.id.noBtn).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.messageTV)).setText(message);
        view.findViewById(R.id.yesBtn).setOnClickListener(new DismissAndBackListener(dialog, this));
        dialog.show();
    }
}
