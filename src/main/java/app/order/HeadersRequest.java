/*
 * A Volley JSON request whose headers depend on a type code chosen by the caller. Every type sends
 * a requestType header, read from a string resource, and a JSON content type. Types 1 and 2 also
 * add the session's sid as "user" and its token as "Authorization". The activity passed in must be
 * the class that is cast for its type, or getHeaders throws ClassCastException.
 */
package app.order;

import java.util.HashMap;

import app.ui.BaseActivity;
import om.digitalorbits.omanfoodbank.LoginActivity;
import om.digitalorbits.omanfoodbank.MyOrdersActivity;
import om.digitalorbits.omanfoodbank.MyWalletActivity;
import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.RegisterActivity;
import om.digitalorbits.omanfoodbank.RegisterNewVolunteersActivity;
import om.digitalorbits.omanfoodbank.SavingGraceActivity;
import om.digitalorbits.omanfoodbank.TrackOrderActivity;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

public final class HeadersRequest extends JsonObjectRequest {
    /**
     * Selects the header set: 0 LoginActivity, 1 MyOrdersActivity, 2 MyWalletActivity, 3
     * RegisterActivity, 4 RegisterNewVolunteersActivity, 5 SavingGraceActivity, any other value
     * TrackOrderActivity.
     */
    public final int type;
    public final BaseActivity activity;

    /**
     * method, url and body go straight to JsonObjectRequest; type and the activity are used only
     * in getHeaders.
     */
    public HeadersRequest(BaseActivity baseActivity, int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, int type) {
        super(method, url, body, listener, errorListener);
        this.type = type;
        activity = baseActivity;
    }

    @Override
    public final HashMap getHeaders() {
        // Each call builds a new map from the activity's current resources.
        switch (type) {
            case 0:
                HashMap headers = new HashMap();
                headers.put("requestType",
                        ((LoginActivity) activity).getString(R.string.requestTypeHeader));
                headers.put("content-type", "application/json");
                return headers;
            case 1:
                headers = new HashMap();
                headers.put("requestType",
                        ((MyOrdersActivity) activity).getString(R.string.requestTypeHeader));
                headers.put("content-type", "application/json");
                // The session values are read when the headers are built, not when the request is
                // created.
                headers.put("user",
                        ((MyOrdersActivity) activity).session.getSid());
                headers.put("Authorization",
                        ((MyOrdersActivity) activity).session.getToken());
                return headers;
            case 2:
                headers = new HashMap();
                headers.put("requestType",
                        ((MyWalletActivity) activity).getString(R.string.requestTypeHeader));
                headers.put("content-type", "application/json");
                headers.put("user",
                        ((MyWalletActivity) activity).session.getSid());
                headers.put("Authorization",
                        ((MyWalletActivity) activity).session.getToken());
                return headers;
            case 3:
                headers = new HashMap();
                headers.put("requestType",
                        ((RegisterActivity) activity).getString(R.string.requestTypeHeader));
                headers.put("content-type", "application/json");
                return headers;
            case 4:
                headers = new HashMap();
                headers.put("requestType",
                        ((RegisterNewVolunteersActivity) activity).getString(R.string.requestTypeHeader));
                headers.put("content-type", "application/json");
                return headers;
            case 5:
                headers = new HashMap();
                headers.put("requestType",
                        ((SavingGraceActivity) activity).getString(R.string.requestTypeHeader));
                headers.put("content-type", "application/json");
                return headers;
            // Any type outside 0 to 5, for example 9, lands here and is cast to
            // TrackOrderActivity.
            default:
                headers = new HashMap();
                headers.put("requestType",
                        ((TrackOrderActivity) activity).getString(R.string.requestTypeHeader));
                headers.put("content-type", "application/json");
                return headers;
        }
    }

}
