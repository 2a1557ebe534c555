package app.order;

import android.content.Intent;

import app.errors.ErrorUtils;
import app.listing.OnItemClickListener;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.MainActivity;
import om.digitalorbits.omanfoodbank.ProductDetailsActivity;
import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.Product;

/**
 * Collects MainActivity's callbacks for product clicks, activity results and request errors.
 */
public final class MainActivityCallbacks implements OnItemClickListener, o1.j_2, androidx.activity.result.b_2, u2.o_2 {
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
    public void i(Object object) {
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) object;
        // Only a result with c equal to -1 whose intent carries isLogin true triggers the sync,
        // the reload and the success alert.
        if (result.c == -1)
            if (result.d.getBooleanExtra("isLogin", false)) {
                CartManager.syncUser(activity);
                int state = MainActivity.state;
                activity.reloadData();
                CartManager.showAlert(activity, activity.getString(R.string.loginSuccessfully), activity.getString(R.string.okBtn));
            }
    }

    @Override
    public void j(u2.t_2 error) {
        // The loading flag is cleared before the adapter call so the refresh sees it false. A
        // message is shown only when ErrorUtils returns one.
        activity.productAdapter.loading = false;
        activity.productAdapter.d();
        String message = ErrorUtils.getErrorMessage(activity, error);
        if (message != null)
            activity.showMessage(message, R.drawable.ic_unknown_error);
    }
}
