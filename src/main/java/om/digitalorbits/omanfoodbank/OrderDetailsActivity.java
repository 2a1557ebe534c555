/*
 * Renders one Order read from the "order" extra. It shows a header line with the order's sid,
 * creation time and total, then its products and its statuses, each in its own RecyclerView. The
 * track button passes the same Order on to TrackOrderActivity.
 */
package om.digitalorbits.omanfoodbank;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import app.listing.OrderDetailsAdapter;
import app.listing.OrderProductAdapter;
import app.ui.BaseActivity;
import om.digitalorbits.omanfoodbank.models.Order;

/** One order: its products and its statuses so far, with a way to track it. */
public class OrderDetailsActivity extends BaseActivity {
    public Order order;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // The extra must be present, since every line below dereferences the order. The total
        // arrives as a string and is printed with three decimals in English digits, so "12.5"
        // becomes "12.500" followed by the rial label.
        order = (Order) getIntent().getSerializableExtra("order");
        ((TextView) findViewById(R.id.orderInfo)).setText(order.getSid() + "  " + order.getCreated_at() + "  "
                + String.format(Locale.ENGLISH, "%.3f", Double.parseDouble(order.getTotal())) + " " + getString(R.string.omaniRial));
        RecyclerView products = findViewById(R.id.productsList);
        products.setLayoutManager(new LinearLayoutManager(this));
        products.setAdapter(new OrderProductAdapter(this, order.getProducts()));
        RecyclerView statuses = findViewById(R.id.statusList);
        statuses.setLayoutManager(new LinearLayoutManager(this));
        statuses.setAdapter(new OrderDetailsAdapter(this, order.getOrderStatuses(), false));
        // The Order is forwarded under the same "order" key that this screen read.
        findViewById(R.id.trackBtn).setOnClickListener(v ->
                startActivity(new Intent(this, TrackOrderActivity.class).putExtra("order", order)));
    }
}
