/*
 * Builds the orders screen on the shared list layout. It binds the views, sets an OrdersAdapter
 * over the orders list, and queues one GET to the beneficiary orders endpoint under the tag
 * "orders". The response goes to a MultiDispatcher made with this activity, and failures go to
 * onRequestError. showEmptyState is a separate entry point that reveals the image and subtitle
 * views with a given drawable and message.
 */
package om.digitalorbits.omanfoodbank;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;

import java.util.ArrayList;

import app.dispatch.MultiDispatcher;
import app.listing.OrdersAdapter;
import app.order.HeadersRequest;
import app.ui.BaseActivity;
import app.ui.binding.ListItemBinding;
import app.util.CartManager;
import callbacks.ActivityCallback;
import om.digitalorbits.omanfoodbank.models.Order;
import om.digitalorbits.omanfoodbank.models.User;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

/** The signed-in beneficiary's orders, each with its latest status. */
public class MyOrdersActivity extends BaseActivity {
    public ListItemBinding binding;
    public User session;
    /**
     * Final, so the list handed to the adapter in onCreate is always this one instance, and any
     * filling of it has to happen in place.
     */
    public final ArrayList<Order> orders = new ArrayList<>();
    public OrdersAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        binding = ListItemBinding.bind(this);
        binding.titleView.setText(R.string.myOrders);
        session = CartManager.getUser();
        adapter = new OrdersAdapter(this, orders, new ActivityCallback(this));
        binding.itemsView.setLayoutManager(new LinearLayoutManager(this));
        binding.itemsView.setAdapter(adapter);
        // The adapter and layout manager are attached before the request is queued, so the list
        // view is fully set up before anything the dispatcher does with the response.
        ApplicationController.getInstance().addToRequestQueue(new HeadersRequest(this, Request.Method.GET,
                getString(R.string.apiURL) + "Beneficiaries/BeneficiaryOrders/index", null,
                new MultiDispatcher(0, this), this::onRequestError, 1), "orders");
    }

    /**
     * Both views are only ever made visible here, and nothing in this class hides them again.
     */
    public void showEmptyState(String message, int drawable) {
        binding.imageView.setImageResource(drawable);
        binding.imageView.setVisibility(View.VISIBLE);
        binding.subtitleView.setText(message);
        binding.subtitleView.setVisibility(View.VISIBLE);
    }
}
