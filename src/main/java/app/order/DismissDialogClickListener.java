package app.order;

import android.view.View;

/**
 * Closes the given dialog and does nothing else. It is used for the Cancel button.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    public final g.p_2 dialog;

    public DismissDialogClickListener(g.p_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
