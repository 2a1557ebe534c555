package app.order;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final g.p_2 dialog;

    public DismissDialogListener(g.p_2 dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
