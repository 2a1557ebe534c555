/*
 * Click handler that only dismisses the bottom sheet dialog it was built with.
 */
package app.order;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CloseDialogListener
  implements View.OnClickListener {
  public final BottomSheetDialog dialog;

  public CloseDialogListener(BottomSheetDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View view) {
    dialog.dismiss();
  }
}
