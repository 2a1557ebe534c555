package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.prefs.PrefsStore;
import app.ui.DismissDialogListener;
import om.digitalorbits.omanfoodbank.CartActivity;
import om.digitalorbits.omanfoodbank.MainActivity;
import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.Product;
import om.digitalorbits.omanfoodbank.models.User;

/**
 * The cart, kept in preferences as a JSON array of products (each with its cartCount), the
 * signed-in state, date display and the app's one-button alert.
 */
public final class CartManager {

    public static JSONArray getCartItems(Context context) {
        new PrefsStore(context);
        try {
            return new JSONArray((String) PrefsStore.get("[]", "cart"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Stores the product with its cartCount, replacing an entry with the same sid. */
    public static void addProduct(Context context, Product product) {
        JSONArray items = withoutProduct(context, product);
        try {
            items.put(new JSONObject(new Gson().toJson(product)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        PrefsStore.put(items.toString(), "cart");
    }

    public static void removeProduct(Context context, Product product) {
        PrefsStore.put(withoutProduct(context, product).toString(), "cart");
    }

    public static JSONArray withoutProduct(Context context, Product product) {
        JSONArray items = getCartItems(context);
        JSONArray kept = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (!items.optJSONObject(i).optString("sid").equalsIgnoreCase(product.getSid())) {
                kept.put(items.optJSONObject(i));
            }
        }
        return kept;
    }

    /** A placed order empties the cart. */
    public static void onOrderPlaced(CartActivity activity) {
        new PrefsStore(activity);
        PrefsStore.put("[]", "cart");
    }

    /** Beneficiaries sign in with their mobile; donors order without an account. */
    public static boolean isBeneficiary() {
        return (Boolean) PrefsStore.get(false, "isLogin");
    }

    /** The stored user, or null when nobody is signed in. */
    public static User getUser() {
        return isBeneficiary() ? new Gson().fromJson((String) PrefsStore.get("{}", "user"), User.class) : null;
    }

    /** Shows the menu entries that fit the stored sign-in state. */
    public static void syncUser(MainActivity activity) {
        boolean signedIn = isBeneficiary();
        int in = signedIn ? View.VISIBLE : View.GONE;
        int out = signedIn ? View.GONE : View.VISIBLE;
        activity.findViewById(R.id.ordersBtn).setVisibility(in);
        activity.findViewById(R.id.walletBtn).setVisibility(in);
        activity.findViewById(R.id.logoutBtn).setVisibility(in);
        activity.findViewById(R.id.loginBtn).setVisibility(out);
        activity.findViewById(R.id.registerBtn).setVisibility(out);
    }

    /** Re-formats a server date given in pattern as "yyyy-MM-dd hh:mm a". */
    public static String parseDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH)
                .format(new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date));
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A message with one button that closes it. */
    public static AlertDialog showAlert(Activity activity, String message, String okText) {
        View view = activity.getLayoutInflater().inflate(R.layout.confirm_alert_dialog_custom, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        view.findViewById(R.id.titleTV).setVisibility(View.GONE);
        view.findViewById(R.id.noBtn).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.messageTV)).setText(message);
        Button ok = view.findViewById(R.id.yesBtn);
        ok.setText(okText);
        ok.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
        return dialog;
    }
}
