package app.order;

import android.view.View;

public final class DismissSheetListener
  implements View.OnClickListener {
  public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

  public DismissSheetListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View view) {
    dialog.dismiss();
  }
}
