/*
 * Wipes every stored preference except the language, then syncs the user and reloads the main
 * screen. The dialog is dismissed first.
 */
package app.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.prefs.PrefsStore;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.MainActivity;

public final class LanguageChangeListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public LanguageChangeListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        // The language is read before the clear so it can be written back; with no entry it
        // becomes "en".
        String lang = (String) PrefsStore.get("en", "lang");
        PrefsStore.editor.clear().commit();
        PrefsStore.put(lang, "lang");
        CartManager.syncUser(activity);
        activity.reloadData();
    }
}
