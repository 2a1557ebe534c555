package app.order;

import android.view.View;

/**
 * Only closes the dialog; nothing else changes.
 */
public final class CancelDialogListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public CancelDialogListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
