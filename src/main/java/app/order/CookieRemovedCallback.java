/*
 * Logs the Boolean passed to a ValueCallback, such as the result of removing cookies. Both
 * branches of each switch do the same thing, so type does not change the output.
 */
package app.order;

import android.util.Log;
import android.webkit.ValueCallback;

public final class CookieRemovedCallback implements ValueCallback {
    public final int type;

    public CookieRemovedCallback(int i) {
        type = i;
    }

    public final void logCookieRemoved(Boolean removed) {
        switch (type) {
            case 0:
                Log.d("CookieRemoved", "Cookie removed: " + removed);
                return;
            default:
                Log.d("CookieRemoved", "Cookie removed: " + removed);
        }
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (type) {
            case 0:
                // The value must be a Boolean; any other type throws ClassCastException.
                logCookieRemoved((Boolean) value);
                return;
            default:
                logCookieRemoved((Boolean) value);
        }
    }
}
