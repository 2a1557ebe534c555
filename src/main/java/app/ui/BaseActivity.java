package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import om.digitalorbits.omanfoodbank.MainActivity;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

import app.prefs.PrefsStore;
import app.util.CartManager;
import com.android.volley.VolleyError;
import om.digitalorbits.omanfoodbank.R;
import org.json.JSONObject;
import util.AppUtils;

/**
 * Applies the saved app language to the base context and sends the user back to
 * MainActivity when the activity is restored in a different process.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public long startTime = 0L;

    /**
     * Runs before onCreate, so the saved language is applied to the resources the activity is
     * built from.
     */
    @Override public final void attachBaseContext(Context base) {
        ApplicationController.getInstance();
        String lang = (String) PrefsStore.get("EN", "lang");
        new PrefsStore(base);

        Locale locale = new Locale(lang);
        // This also changes the process-wide default locale, which affects formatting outside this
        // activity too.
        Locale.setDefault(locale);

        Resources resources = base.getResources();
        Configuration config = resources.getConfiguration();
        base.createConfigurationContext(config);
        config.setLocale(locale);
        // This must happen before super.attachBaseContext so the attached context already carries
        // the chosen locale.
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        super.attachBaseContext(base);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PrefsStore(this);
        // A different pid means the process was recreated; restart from the main screen.
        if (savedInstanceState != null && !String.valueOf(Process.myPid())
                .equals(savedInstanceState.getString(null))) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Finishing stops the restored screen from staying behind MainActivity.
            finish();
        }
    }

    /** Hides the progress dialog and shows why a request failed. */
    public void onRequestError(VolleyError error) {
        ProgressDialogHelper.getInstance().dismissProgress();
        CartManager.showAlert(this, AppUtils.errorMessage(this, error), getString(R.string.okBtn));
    }

    /** Hides the progress dialog and shows the reply's message in the saved language. */
    public void onServerMessage(Object response) {
        ProgressDialogHelper.getInstance().dismissProgress();
        boolean arabic = ((String) PrefsStore.get("EN", "lang")).equalsIgnoreCase("AR");
        CartManager.showAlert(this, ((JSONObject) response).optJSONObject("messages").optString(arabic ? "ar" : "en"), getString(R.string.okBtn));
    }

    @Override public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // onCreate compares this pid after a restore.
        bundle.putString(null, String.valueOf(Process.myPid()));
    }
}
