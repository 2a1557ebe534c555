/*
 * Closes the given dialog on click; WalletBalanceCallback attaches it to the Cancel button of its
 * confirmation dialog.
 */
package app.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
