package app.order;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissDialogListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
