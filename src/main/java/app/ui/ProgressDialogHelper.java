/*
 * Keeps one shared dialog reference. showProgress builds and shows a new untitled, non-cancelable
 * dialog with a spinner and a message text. dismissProgress closes that dialog and clears the
 * reference, so the two are called in pairs.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import om.digitalorbits.omanfoodbank.R;

/**
 * Shows and dismisses a blocking progress dialog with a message.
 * Not thread-safe.
 */
public final class ProgressDialogHelper {
    public static ProgressDialogHelper instance;
    public Dialog dialog;

    /** Returns the shared instance, creating it on first use. */
    public static ProgressDialogHelper getInstance() {
        if (instance == null) {
            instance = new ProgressDialogHelper();
        }
        return instance;
    }

    public final void dismissProgress() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            // Clearing the reference makes later dismissProgress calls do nothing.
            this.dialog = null;
        }
    }

    public final void showProgress(Context context, String message) {
        Dialog progressDialog = new Dialog(context);
        this.dialog = progressDialog;
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.prograss_bar_dialog);
        // The text below is set with "" + message, so a null message shows as the word null.
        ProgressBar progressBar = (ProgressBar) this.dialog.findViewById(R.id.progress_bar);
        ((TextView) this.dialog.findViewById(R.id.progress_text)).setText(
                "" + message);
        progressBar.setIndeterminate(true);
        // Neither back nor an outside tap closes the dialog, so only dismissProgress removes it.
        this.dialog.setCancelable(false);
        // A transparent window background leaves only the layout's own drawing visible.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
    }
}
