/*
 * Posts a JSON body for the OTP screen and delivers the reply to an OtpResponseListener. The
 * headers are rebuilt from the activity's string resources on each getHeaders call.
 */
package app.order;

import com.android.volley.toolbox.JsonObjectRequest;
import java.util.HashMap;

import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.ValidateOtpActivity;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.Request;

/**
 * The method is always POST, and every mode sends the same two headers, with no user credentials.
 */
public final class OtpRequest extends JsonObjectRequest {

    /**
     * Stored for callers; neither branch below depends on its value.
     */
    public final int mode;

    public final ValidateOtpActivity activity;

    /**
     * The response listener is typed as OtpResponseListener, so only that class can receive
     * replies from this request.
     */
    public OtpRequest(ValidateOtpActivity activity, String url, JSONObject body, OtpResponseListener responseListener, Response.ErrorListener errorListener, int mode) {
        super(Request.Method.POST, url, body, responseListener, errorListener);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final HashMap getHeaders() {
        ValidateOtpActivity context = this.activity;
        switch (mode) {
            case 0:
                HashMap headers = new HashMap();
                headers.put("requestType", context.getString(R.string.requestTypeHeader));
                headers.put("content-type", "application/json");
                return headers;
            default:
                HashMap headers1 = new HashMap();
                headers1.put("requestType", context.getString(R.string.requestTypeHeader));
                headers1.put("content-type", "application/json");
                return headers1;
        }
    }
}
