package app.order;

import android.app.Activity;
import android.content.Intent;

import util.AppUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.listing.OnItemClickListener;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.MainActivity;
import om.digitalorbits.omanfoodbank.ProductDetailsActivity;
import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.Product;

/**
 * Collects MainActivity's callbacks for product clicks, activity results and request errors.
 */
public final class MainActivityCallbacks implements OnItemClickListener, ActivityResultCallback, Response.ErrorListener {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Product product) {
        // Clicks are ignored while the product list is empty.
        if (activity.products.size() <= 0)
            return;
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        intent.putExtra("product", product);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult) object;
        // Only a RESULT_OK result whose intent carries isLogin true triggers the sync,
        // the reload and the success alert.
        if (result.getResultCode() == Activity.RESULT_OK)
            if (result.getData().getBooleanExtra("isLogin", false)) {
                CartManager.syncUser(activity);
                activity.reloadData();
                CartManager.showAlert(activity, activity.getString(R.string.loginSuccessfully), activity.getString(R.string.okBtn));
            }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The loading flag is cleared before the adapter call so the refresh sees it false. A
        // message is shown only when AppUtils returns one.
        activity.productAdapter.loading = false;
        activity.productAdapter.notifyDataSetChanged();
        String message = AppUtils.errorMessage(activity, error);
        if (message != null)
            activity.showMessage(message, R.drawable.ic_unknown_error);
    }
}
