/*
 * Switches the app to Arabic when the stored language is English, saving the choice before the
 * activity applies it, and closes the dialog either way.
 */
package app.order;

import android.app.AlertDialog;
import android.view.View;

import app.prefs.PrefsStore;
import om.digitalorbits.omanfoodbank.MainActivity;

public final class EnglishToArabicListener
  implements View.OnClickListener {
  public final MainActivity activity;
  public final AlertDialog dialog;

  public EnglishToArabicListener(MainActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void onClick(View view) {
    // With no stored lang entry the default "en" is used, so the language is switched.
    if (((String) PrefsStore.get("en", "lang")).equalsIgnoreCase("en")) {
      PrefsStore.put("ar", "lang");
      activity.changeLanguage("ar");
    }
    dialog.dismiss();
  }
}
