package app.order;

import android.view.View;

/**
 * Closes the given dialog and does nothing else. It is used for the Cancel button.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissDialogClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
