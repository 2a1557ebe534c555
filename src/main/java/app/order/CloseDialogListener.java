package app.order;

import android.view.View;

/**
 * Only closes the dialog; nothing else changes.
 */
public final class CloseDialogListener
  implements View.OnClickListener {
  public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

  public CloseDialogListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View view) {
    dialog.dismiss();
  }
}
