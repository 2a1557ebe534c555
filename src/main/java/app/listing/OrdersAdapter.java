/*
 * Shows the order history list, first as ten shimmering placeholder rows and then, once loading is
 * false, one row per order. A loaded row shows its number, creation date, total with the rial
 * label, and the name and colour of its latest status. Its card opens the order details through
 * OrderClickListener.
 */
package app.listing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import callbacks.ActivityCallback;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.Locale;

import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.Order;
import om.digitalorbits.omanfoodbank.models.OrderStatus;

public final class OrdersAdapter extends RecyclerView.Adapter {
    public final int placeholderCount = 10;
    public final Context context;
    public final ArrayList orders;
    public final ActivityCallback host;
    /**
     * Changing this alone does not redraw the list; RecyclerView re-reads the count and rebinds
     * only after the adapter is notified.
     */
    public boolean loading = true;

    public OrdersAdapter(Context context, ArrayList arrayList, ActivityCallback host) {
        this.context = context;
        this.orders = arrayList;
        this.host = host;
        new PrefsStore(context);
    }

    @Override
    public final int getItemCount() {
        // While loading, ten rows show no matter what the list holds, so placeholder binds never
        // index into orders.
        return loading ? placeholderCount : orders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String statusName;
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        if (loading) {
            viewHolder.shimmerContainer.startShimmer();
        } else {
            viewHolder.shimmerContainer.stopShimmer();
            // Clearing the shimmer and hiding the overlay reveals the real content in a holder
            // that may earlier have been bound as a placeholder.
            viewHolder.shimmerContainer.setShimmer(null);
            viewHolder.shimmerForeground.setBackground(null);
            viewHolder.shimmerForeground.setVisibility(View.GONE);
            // the latest status is the last entry of the order's status list
            if (((String) PrefsStore.get("EN", "lang")).equalsIgnoreCase("AR")) {
                // If an order's status list is empty, size() - 1 is -1 and get throws.
                statusName = ((OrderStatus) ((Order) orders.get(position)).getOrderStatuses()
                        .get(((Order) orders.get(position)).getOrderStatuses().size() - 1)).getNameAr();
            } else {
                statusName = ((OrderStatus) ((Order) orders.get(position)).getOrderStatuses()
                        .get(((Order) orders.get(position)).getOrderStatuses().size() - 1)).getNameEn();
            }
            viewHolder.statusText.setText(statusName);
            viewHolder.orderNumberText.setText(((Order) orders.get(position)).getSid());
            viewHolder.orderDateText.setText(
                    ((Order) orders.get(position)).getCreated_at());
            // The total is parsed and printed with three decimals in the English locale, with the
            // rial label on a second line, so "12" becomes 12.000 then a newline.
            viewHolder.priceText.setText(String.format(
                    Locale.ENGLISH, "%.3f",
                    Double.valueOf(
                            Double.parseDouble(((Order) orders.get(position)).getTotal()))) + "\n" + context.getString(R.string.omaniRial));
            // The status colour string goes through Color.parseColor, which throws
            // IllegalArgumentException for a format it cannot read. The same colour tints the
            // background drawable below.
            viewHolder.statusText.setTextColor(Color.parseColor(((OrderStatus) ((Order) orders.get(position)).getOrderStatuses()
                    .get(((Order) orders.get(position)).getOrderStatuses().size() - 1)).getColor()));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.status_bkg);
            DrawableCompat.setTint(drawable, Color.parseColor(((OrderStatus) ((Order) orders.get(position)).getOrderStatuses()
                    .get(((Order) orders.get(position)).getOrderStatuses().size() - 1)).getColor()));
            viewHolder.statusBackground.setBackground(drawable);
            viewHolder.card.setOnClickListener(new OrderClickListener(this, position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.orders_item, parent, false));
    }
}
