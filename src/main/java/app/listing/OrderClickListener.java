/*
 * Opens the order details screen for the tapped order row, passing that order as the "order"
 * intent extra.
 */
package app.listing;

import android.content.Intent;
import android.view.View;

import callbacks.ActivityCallback;

import om.digitalorbits.omanfoodbank.MyOrdersActivity;
import om.digitalorbits.omanfoodbank.OrderDetailsActivity;
import om.digitalorbits.omanfoodbank.models.Order;

public final class OrderClickListener implements View.OnClickListener {
    public final OrdersAdapter ordersAdapter;
    public final int position;

    public OrderClickListener(OrdersAdapter ordersAdapter, int position) {
        this.ordersAdapter = ordersAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The host's activity is cast to MyOrdersActivity, so this listener works only inside that
        // screen. Nothing starts while that activity's own orders list is empty.
        ActivityCallback callback = ordersAdapter.host;
        Order order = (Order) ordersAdapter.orders.get(position);
        MyOrdersActivity myOrdersActivity = (MyOrdersActivity) callback.activity;
        if (myOrdersActivity.orders.size() > 0) {
            Intent intent = new Intent(myOrdersActivity, OrderDetailsActivity.class);
            intent.putExtra("order", order);
            myOrdersActivity.startActivity(intent);
        }
    }
}
