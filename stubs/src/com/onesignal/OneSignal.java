package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OneSignal push SDK, whose servers are outside this machine: it keeps what the
 * app sets and sends nothing.
 */
public final class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public static LOG_LEVEL logLevel = LOG_LEVEL.NONE;
    public static LOG_LEVEL visualLevel = LOG_LEVEL.NONE;
    public static Context context;
    public static String appId;

    public static void setLogLevel(LOG_LEVEL log, LOG_LEVEL visual) {
        logLevel = log;
        visualLevel = visual;
    }

    public static void initWithContext(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
        Log.d("OneSignal", "push stand-in: app id " + id + ", nothing is sent");
    }
}
