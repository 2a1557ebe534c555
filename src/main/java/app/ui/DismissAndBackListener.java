package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/** Dismisses the alert dialog, then performs a back press on the activity. */
public final class DismissAndBackListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Activity activity;

    public DismissAndBackListener(AlertDialog dialog, BaseActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it does not outlive the activity if the back press
        // finishes it.
        dialog.dismiss();
        activity.onBackPressed();
    }
}
