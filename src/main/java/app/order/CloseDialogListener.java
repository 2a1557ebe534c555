package app.order;

import android.view.View;

/**
 * Only closes the dialog; nothing else changes.
 */
public final class CloseDialogListener
  implements View.OnClickListener {
  public final r4.g_2 dialog;

  public CloseDialogListener(r4.g_2 dialog) {
    this.dialog = dialog;
  }

  public void onClick(View view) {
    dialog.dismiss();
  }
}
