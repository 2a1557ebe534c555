/*
 * Process-wide holder for a private SharedPreferences file, created lazily once under a static
 * lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import checks.Checks;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPrefs {
    public static final ReentrantLock LOCK = new ReentrantLock();
    public static SignInPrefs instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    public SignInPrefs(Context context) {
        // Private, so only this app can read the file.
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * The static lock makes concurrent first calls create a single instance. Storing the
     * application context means the singleton holds no activity.
     */
    public static SignInPrefs getInstance(Context context) {
        Checks.checkNotNull(context);
        LOCK.lock();
        try {
            if (instance == null) {
                instance = new SignInPrefs(context.getApplicationContext());
            }
            return instance;
        } finally {
            LOCK.unlock();
        }
    }
}
