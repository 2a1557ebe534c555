/*
 * Acts as the app-wide Application object. At startup it configures OneSignal push messaging and
 * publishes itself through a static field. Afterwards it owns a single Volley request queue,
 * created on first use and shared by every request added through it.
 */
package om.digitalorbits.omanfoodbank.utils;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.onesignal.OneSignal;

public class ApplicationController extends Application {
    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // Set only here, so getInstance returns null if it is called before the application's
        // onCreate has run.
        instance = this;

    }

    public static synchronized ApplicationController getInstance() {
        return instance;
    }

    public static ApplicationController instance;


    public final void addToRequestQueue(Request request, String tag) {

        // TextUtils.isEmpty treats null and "" alike, so both fall back to the default tag. The
        // tag lets a group of requests be cancelled together through RequestQueue.cancelAll.
        request.setTag(TextUtils.isEmpty(tag) ? "VolleyPatterns" : tag);
        VolleyLog.d("Adding request to queue: %s", request.getUrl());
        if (requestQueue == null) {
            // The application context is used so that the queue does not hold on to a short-lived
            // Activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        requestQueue.add(request);
    }
}
