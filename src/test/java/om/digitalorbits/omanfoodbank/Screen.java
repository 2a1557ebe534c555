package om.digitalorbits.omanfoodbank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.prefs.PrefsStore;
import app.ui.ProgressDialogHelper;
import backend.Backend;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

/** Host-side helpers: the stand-in backend, waiting for requests, reading what a screen shows. */
public final class Screen {
    public static final AtomicInteger pending = new AtomicInteger();

    /** A fresh backend on the port apiURL names, and a request queue whose requests are counted. */
    public static Backend startBackend() throws Exception {
        Backend backend = new Backend(8089);
        ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
        new PrefsStore(app);
        ProgressDialogHelper.instance = null;
        pending.set(0);
        RequestQueue queue = Volley.newRequestQueue(app);
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                pending.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                pending.decrementAndGet();
            }
        });
        app.requestQueue = queue;
        return backend;
    }

    /** Signs the seeded user in as the OTP check would have, with a token the backend knows. */
    public static void signIn(Backend backend, String sid, String mobile) {
        backend.tokens.put("t" + mobile, mobile);
        PrefsStore.put(true, "isLogin");
        PrefsStore.put(new com.google.gson.Gson().toJson(new om.digitalorbits.omanfoodbank.models.User(sid, "", "", mobile, "", "", "", "", "", "Bearer t" + mobile)), "user");
    }

    /** Runs the main thread until every request has been answered and delivered. */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (pending.get() == 0) {
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, as work on other threads finishes. */
    public static void waitUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        settle();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return controller.get();
    }

    /** Starts the screen the activity just asked for, as Android would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** The visible texts of the view tree, top to bottom. */
    public static List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        views.sort((a, b) -> {
            int[] pa = new int[2];
            int[] pb = new int[2];
            a.getLocationOnScreen(pa);
            b.getLocationOnScreen(pb);
            return pa[1] != pb[1] ? pa[1] - pb[1] : pa[0] - pb[0];
        });
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    public static void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    public static String text(Activity activity) {
        return String.join("\n", texts(activity.getWindow().getDecorView()));
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.join("\n", texts(dialog.getWindow().getDecorView()));
    }
}
