package app.order;

import java.util.HashMap;

import om.digitalorbits.omanfoodbank.MainActivity;
import om.digitalorbits.omanfoodbank.R;
import u2.o_2;
import u2.p_2;
import v2.h_2;

/**
 * Request with method 0 and no body, carrying the app's JSON headers.
 */
public final class MainHeadersRequest extends h_2 {
    public final int type;
    public final MainActivity activity;

    public MainHeadersRequest(MainActivity mainActivity, String url, p_2 listener, o_2 errorListener, int type) {
        super(0, url, null, listener, errorListener);
        this.type = type;
        activity = mainActivity;
    }

    @Override
    public final HashMap e() {
        // Both branches build the same headers, so type does not change the result.
        switch (type) {
            case 0:
                HashMap headers = new HashMap();
                headers.put("requestType", activity.getString(R.string.requestTypeHeader));
                headers.put("content-type", "application/json");
                return headers;
            default:
                headers = new HashMap();
                headers.put("requestType", activity.getString(R.string.requestTypeHeader));
                headers.put("content-type", "application/json");
                return headers;
        }
    }
}
