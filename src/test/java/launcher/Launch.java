package launcher;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import om.digitalorbits.omanfoodbank.Screen;

/**
 * Starts the app as Android would: the Application, then the launcher activity (or the one named
 * by -Dactivity, with -Dextras=key=value,...), waits for its requests and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void show() throws Exception {
        Backend backend = Screen.startBackend();
        try {
            Class<Activity> screen = (Class<Activity>) Class.forName("om.digitalorbits.omanfoodbank." + System.getProperty("activity", "MainActivity"));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            Activity activity = Screen.start(screen, intent);
            System.out.println("==== " + screen.getSimpleName() + " ====");
            System.out.println(Screen.text(activity));
            System.out.println("====");
        } finally {
            backend.stop();
        }
    }
}
