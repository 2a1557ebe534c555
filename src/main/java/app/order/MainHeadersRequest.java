/*
 * Sends a GET with no body for MainActivity, adding a requestType header from a string resource
 * and a JSON content type. Both switch branches build the same headers, so type does not change
 * the result.
 */
package app.order;

import java.util.HashMap;

import om.digitalorbits.omanfoodbank.MainActivity;
import om.digitalorbits.omanfoodbank.R;
import com.android.volley.Response;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * A GET request with no body, carrying the app's JSON headers.
 */
public final class MainHeadersRequest extends JsonObjectRequest {
    public final int type;
    public final MainActivity activity;

    public MainHeadersRequest(MainActivity mainActivity, String url, Response.Listener listener, Response.ErrorListener errorListener, int type) {
        // A null body is passed, so JsonObjectRequest sends no request body.
        super(Request.Method.GET, url, null, listener, errorListener);
        this.type = type;
        activity = mainActivity;
    }

    @Override
    public final HashMap getHeaders() {
        // Each call returns a new map built from the activity's current resources.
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
