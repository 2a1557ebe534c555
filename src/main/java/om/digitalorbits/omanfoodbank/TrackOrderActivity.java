/*
 * Shows one order's status log as the server has it now. It reads the Order from the "order"
 * extra, titles the shared list screen with the order's sid, and sets an OrderDetailsAdapter over
 * the statuses list. It then queues a GET to logStatus with that sid as the order query parameter.
 * The response goes to a CallbackAdapter and failures go to onRequestError.
 */
package om.digitalorbits.omanfoodbank;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;

import java.util.ArrayList;

import app.bridge.CallbackAdapter;
import app.listing.OrderDetailsAdapter;
import app.order.HeadersRequest;
import app.ui.BaseActivity;
import app.ui.binding.ListItemBinding;
import om.digitalorbits.omanfoodbank.models.Order;
import om.digitalorbits.omanfoodbank.models.OrderStatus;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

/** An order's status log as the server has it now, newest first. */
public class TrackOrderActivity extends BaseActivity {
    public ListItemBinding binding;
    public final ArrayList<OrderStatus> statuses = new ArrayList<>();
    public OrderDetailsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        binding = ListItemBinding.bind(this);
        // The extra must be present, since both the title and the URL dereference it.
        Order order = (Order) getIntent().getSerializableExtra("order");
        binding.titleView.setText(getString(R.string.trackOrder) + " " + order.getSid());
        adapter = new OrderDetailsAdapter(this, statuses, true);
        binding.itemsView.setLayoutManager(new LinearLayoutManager(this));
        binding.itemsView.setAdapter(adapter);
        // The sid is appended as it stands, so a sid of "A12" gives "…logStatus?order=A12".
        ApplicationController.getInstance().addToRequestQueue(new HeadersRequest(this, Request.Method.GET,
                getString(R.string.apiURL) + "Beneficiaries/BeneficiaryOrders/logStatus?order=" + order.getSid(), null,
                new CallbackAdapter(0, this), this::onRequestError, 6), "track");
    }
}
