/*
 * Switches the app to English when the stored language is Arabic, saving the choice before the
 * activity applies it, and closes the dialog either way.
 */
package app.order;

import android.app.AlertDialog;
import android.view.View;

import app.prefs.PrefsStore;
import om.digitalorbits.omanfoodbank.MainActivity;

public final class ArabicToEnglishListener
  implements View.OnClickListener {
  public final MainActivity activity;
  public final AlertDialog dialog;

  public ArabicToEnglishListener(MainActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void onClick(View view) {
    // With no stored lang entry the default "ar" is used, so the language is switched.
    if (((String) PrefsStore.get("ar", "lang")).equalsIgnoreCase("ar")) {
      PrefsStore.put("en", "lang");
      activity.changeLanguage("en");
    }
    dialog.dismiss();
  }
}
