package app.order;

import android.view.View;

public final class DismissSheetListener
  implements View.OnClickListener {
  public final r4.g_2 dialog;

  public DismissSheetListener(r4.g_2 dialog) {
    this.dialog = dialog;
  }

  public void onClick(View view) {
    dialog.dismiss();
  }
}
