package app.order;

import android.view.View;

/**
 * Only closes the dialog; nothing else changes.
 */
public final class CancelDialogListener implements View.OnClickListener {
    public final g.p_2 dialog;

    public CancelDialogListener(g.p_2 dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
