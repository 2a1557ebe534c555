/*
 * Closes one alert dialog when a view is clicked.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

/** Dismisses the given alert dialog on click. */
public final class DismissDialogListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so every click dismisses this same dialog.
     */
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
