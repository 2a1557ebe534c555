/*
 * Lists the products of one order, each row showing name, description, ordered quantity and price
 * next to captions. The stored language setting picks Arabic or English text per row at bind time.
 * The item count is simply the product list size, with no loading placeholders.
 */
package app.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.Product;

import app.prefs.PrefsStore;

public final class OrderProductAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList products;

    public OrderProductAdapter(Context context, ArrayList products) {
        this.context = context;
        this.products = products;
        new PrefsStore(context);
    }

    @Override
    public final int getItemCount() {
        return this.products.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderProductViewHolder holder = (OrderProductViewHolder) viewHolder;
        // Read on every bind, so a language change shows on the next rebind.
        boolean isArabic = ((String) PrefsStore.get("EN", "lang")).equalsIgnoreCase("AR");
        // The label padding differs per language so the colons line up
        if (isArabic) {
            holder.nameText.setText(((Product) products.get(position)).getNameAr());
            holder.descText.setText(((Product) products.get(position)).getDescriptionAr());
            holder.nameMainText.setText(context.getString(R.string.name) + "        :  ");
            holder.quantityMainText.setText(context.getString(R.string.quantity) + "       :  ");
            holder.descMainText.setText(context.getString(R.string.desc) + "     :  ");
        } else {
            holder.nameText.setText(((Product) products.get(position)).getNameEn());
            holder.descText.setText(((Product) products.get(position)).getDescriptionEn());
            holder.nameMainText.setText(context.getString(R.string.name) + "             :  ");
            holder.quantityMainText.setText(context.getString(R.string.quantity) + "        :  ");
            holder.descMainText.setText(context.getString(R.string.desc) + "   :  ");
        }
        holder.quantityText.setText(((Product) products.get(position)).getOrderedQuantity());
        // Formatted with Locale.ENGLISH to three decimals, e.g. "12" becomes "12.000", with the
        // currency label on the next line; a non-numeric amount makes parseDouble throw.
        holder.priceText.setText(String.format(Locale.ENGLISH, "%.3f", Double.valueOf(Double.parseDouble(((Product) products.get(position)).getAmount()))) + "\n" + context.getString(R.string.omaniRial));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_product_item, parent, false));
    }
}
