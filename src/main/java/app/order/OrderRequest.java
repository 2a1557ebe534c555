/*
 * A Volley JSON request whose headers depend on a mode number. It reads the request-type header
 * text, and in credentialed modes the user's sid and token, from the cart activity.
 * PlaceOrderClickListener uses mode 0 and ConfirmPaymentClickListener uses mode 2.
 */
package app.order;

import com.android.volley.toolbox.JsonObjectRequest;
import java.util.HashMap;

import om.digitalorbits.omanfoodbank.CartActivity;
import om.digitalorbits.omanfoodbank.R;

import org.json.JSONObject;

import com.android.volley.Response;

public final class OrderRequest extends JsonObjectRequest {

    /**
     * Only 0 leaves out credentials; 1 and every other value produce the same four headers.
     */
    public final int mode;

    /**
     * Supplies string resources and, in modes other than 0, the user whose sid and token are sent,
     * so its user must be set for those modes.
     */
    public final CartActivity activity;

    public OrderRequest(CartActivity activity, int method, String url, JSONObject body, Response.Listener responseListener, Response.ErrorListener errorListener, int mode) {
        super(method, url, body, responseListener, errorListener);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final HashMap getHeaders() {
        // Mode 0 sends only the basic headers, other modes also send the user's credentials
        switch (mode) {
            case 0:
                HashMap headers = new HashMap();
                headers.put("requestType", activity.getString(R.string.requestTypeHeader));
                headers.put("content-type", "application/json");
                return headers;
            case 1:
                HashMap headers1 = new HashMap();
                headers1.put("requestType", activity.getString(R.string.requestTypeHeader));
                headers1.put("content-type", "application/json");
                headers1.put("user", activity.user.getSid());
                headers1.put("Authorization", activity.user.getToken());
                return headers1;
            default:
                HashMap headers2 = new HashMap();
                headers2.put("requestType", activity.getString(R.string.requestTypeHeader));
                headers2.put("content-type", "application/json");
                headers2.put("user", activity.user.getSid());
                headers2.put("Authorization", activity.user.getToken());
                return headers2;
        }
    }
}
