/*
 * Feeds a RecyclerView with either an order's status timeline or a list of wallet transactions,
 * chosen once by which constructor is used. In both modes a fixed run of shimmer placeholders is
 * shown while loading is true. Once loading is false, binding stops the shimmer, hides its overlay
 * and fills the row from the matching model. Text follows the stored language setting, and colours
 * come from each status's colour string or from a transaction's credit or debit type.
 */
package app.listing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.OrderStatus;
import om.digitalorbits.omanfoodbank.models.Transaction;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import app.prefs.PrefsStore;

public final class OrderDetailsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    /**
     * Not final; while true, rows are placeholders and the item count is placeholderCount rather
     * than the list size.
     */
    public boolean loading;
    /**
     * Always 10, the number of placeholder rows shown while loading.
     */
    public final int placeholderCount;
    /** 0 shows order statuses, 1 shows wallet transactions. */
    public final int viewType;

    /**
     * Transaction mode; it always starts loading, so rows stay placeholders until the loading
     * field is set false.
     */
    public OrderDetailsAdapter(Context context, ArrayList transactions) {
        this.viewType = 1;
        this.loading = true;
        this.placeholderCount = 10;
        this.context = context;
        this.items = transactions;
        new PrefsStore(context);
    }

    /**
     * Status-timeline mode, where the caller decides whether to start with placeholders.
     */
    public OrderDetailsAdapter(Context context, ArrayList orderStatuses, boolean loading) {
        this.viewType = 0;
        this.placeholderCount = 10;
        this.context = context;
        this.items = orderStatuses;
        this.loading = loading;
        new PrefsStore(context);
    }

    @Override
    public final int getItemCount() {
        // Loading overrides the list: with 3 items and loading true the count is 10; with loading
        // false it is 3.
        switch (this.viewType) {
            case 0:
                return this.loading ? this.placeholderCount : this.items.size();

            default:
                return this.loading ? this.placeholderCount : this.items.size();

        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList arrayList = this.items;
        Context context = this.context;
        switch (this.viewType) {
            case 0:
                // The cast holds because onCreateViewHolder builds holders from the same viewType
                // field.
                OrderStatusViewHolder orderStatusViewHolder = (OrderStatusViewHolder) viewHolder;
                if (this.loading) {
                    orderStatusViewHolder.shimmerContainer.startShimmer();
                    return;
                }
                // A holder first bound while loading still carries its shimmer and overlay, so
                // both are cleared before real data is shown.
                orderStatusViewHolder.shimmerContainer.stopShimmer();
                orderStatusViewHolder.shimmerContainer.setShimmer(null);
                orderStatusViewHolder.shimmerOverlay.setBackground(null);
                orderStatusViewHolder.shimmerOverlay.setVisibility(View.GONE);
                // Any stored language other than "AR", in any letter case, falls back to the
                // English name.
                if (((String) PrefsStore.get("EN", "lang")).equalsIgnoreCase("AR")) {
                    orderStatusViewHolder.statusText.setText(((OrderStatus) arrayList.get(i)).getNameAr());
                } else {
                    orderStatusViewHolder.statusText.setText(((OrderStatus) arrayList.get(i)).getNameEn());
                }
                orderStatusViewHolder.dateText.setText(((OrderStatus) arrayList.get(i)).getCreated_at());
                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // each status colour must be a valid colour string such as "#RRGGBB".
                orderStatusViewHolder.ovalView.getBackground().setColorFilter(Color.parseColor(((OrderStatus) arrayList.get(i)).getColor()), PorterDuff.Mode.SRC_ATOP);
                orderStatusViewHolder.statusText.setTextColor(Color.parseColor(((OrderStatus) arrayList.get(i)).getColor()));
                // The last status has no truck leading to a next one
                if (i == arrayList.size() - 1) {
                    orderStatusViewHolder.truckImage.setVisibility(View.GONE);
                } else {
                    orderStatusViewHolder.truckImage.setVisibility(View.VISIBLE);
                }
                // The status_bkg drawable is tinted with the same status colour as the dot and
                // text before it becomes the row background.
                Drawable background = ContextCompat.getDrawable(context, R.drawable.status_bkg);
                DrawableCompat.setTint(background, Color.parseColor(((OrderStatus) arrayList.get(i)).getColor()));
                orderStatusViewHolder.statusBackground.setBackground(background);
                return;
            default:
                TransactionViewHolder transactionViewHolder = (TransactionViewHolder) viewHolder;
                if (this.loading) {
                    transactionViewHolder.shimmerContainer.startShimmer();
                    return;
                }
                transactionViewHolder.shimmerContainer.stopShimmer();
                transactionViewHolder.shimmerContainer.setShimmer(null);
                transactionViewHolder.shimmerOverlay.setBackground(null);
                transactionViewHolder.shimmerOverlay.setVisibility(View.GONE);
                // "C" marks a credit, anything else a debit
                boolean isCredit = ((Transaction) arrayList.get(i)).getType().equalsIgnoreCase("C");
                TextView textView = transactionViewHolder.dateTitleText;
                if (isCredit) {
                    textView.setText(context.getString(R.string.creditedDate));
                    transactionViewHolder.transDateText.setTextColor(context.getColor(R.color.colorPrimary));
                } else {
                    textView.setText(context.getString(R.string.debitedDate));
                    transactionViewHolder.transDateText.setTextColor(context.getColor(R.color.redBld));
                }
                transactionViewHolder.transDateText.setText(((Transaction) arrayList.get(i)).getCreated_at());
                // Locale.ENGLISH keeps a '.' separator and Latin digits on any device locale; an
                // amount of "2.5" shows as "2.500" plus a space and the currency label. A
                // non-numeric amount makes parseDouble throw.
                transactionViewHolder.amountText.setText(String.format(Locale.ENGLISH, "%.3f", Double.valueOf(Double.parseDouble(((Transaction) arrayList.get(i)).getAmount()))) + " " + context.getString(R.string.omaniRial));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout follows the adapter's mode field, not the viewType argument, so all rows of
        // one adapter share a layout.
        switch (this.viewType) {
            case 0:
                return new OrderStatusViewHolder(LayoutInflater.from(this.context).inflate(R.layout.status_time_line_item, parent, false));
            default:
                return new TransactionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.transactions_item, parent, false));
        }
    }
}
