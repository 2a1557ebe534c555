/*
 * Click handler that dismisses its bottom sheet dialog and does nothing else.
 */
package app.order;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetListener
  implements View.OnClickListener {
  public final BottomSheetDialog dialog;

  public DismissSheetListener(BottomSheetDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View view) {
    dialog.dismiss();
  }
}
