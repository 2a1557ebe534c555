package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import om.digitalorbits.omanfoodbank.utils.ApplicationController;

/**
 * The app's one preferences file. Constructing it (with any context) points the static members at
 * the file; get does so itself once the application exists. Values are given before keys.
 */
public final class PrefsStore {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("omanfoodbank", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static Object get(Object defaultValue, String key) {
        if (preferences == null && ApplicationController.getInstance() != null) {
            new PrefsStore(ApplicationController.getInstance());
        }
        Object value = preferences == null ? null : preferences.getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static void put(String value, String key) {
        editor.putString(key, value).commit();
    }

    public static void put(boolean value, String key) {
        editor.putBoolean(key, value).commit();
    }
}
