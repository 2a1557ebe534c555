/*
 * Click handler whose only job is to dismiss the AlertDialog it was given.
 */
package app.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
