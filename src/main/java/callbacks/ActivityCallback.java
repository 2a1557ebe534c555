package callbacks;

import android.app.Activity;

/** Hands an adapter the screen that shows it. */
public final class ActivityCallback {
    public final Activity activity;

    public ActivityCallback(Activity activity) {
        this.activity = activity;
    }
}
