/*
 * Binds cart products to cart_item rows, showing the localized name, the first photo or a fallback
 * image via Glide, the price with the rial label, and the cart count. Each row's plus, minus and
 * delete controls get a listener holding this adapter and the bound position. On click, that
 * listener reads the product from products and passes it to the matching callback field.
 */
package app.listing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import app.order.CartItemChangeListener;
import app.order.PaymentResponseHandler;
import app.order.WalletBalanceCallback;

import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.Locale;

import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.Product;
import om.digitalorbits.omanfoodbank.models.ProductPhoto;

public final class CartAdapter extends RecyclerView.Adapter {
    public final CartActionListener deleteListener;
    public final Context context;
    public final CartActionListener minusListener;
    public final CartActionListener plusListener;
    public final RequestOptions requestOptions;
    public final ArrayList products;
    public final Drawable placeholder;

    /**
     * The three handlers are stored as CartActionListener in the order plus, minus, delete, so
     * each passed type must implement that interface.
     */
    public CartAdapter(Context context, ArrayList arrayList, WalletBalanceCallback plusHandler, CartItemChangeListener minusHandler, PaymentResponseHandler deleteHandler) {
        this.context = context;
        this.products = arrayList;
        this.plusListener = plusHandler;
        this.minusListener = minusHandler;
        this.deleteListener = deleteHandler;
        // Created with the context ahead of the static PrefsStore.get lookups made while binding;
        // the instance itself is not kept.
        new PrefsStore(context);
        placeholder = ContextCompat.getDrawable(context, R.drawable.ic_noimage);
        requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH);
    }

    @Override
    public final int getItemCount() {
        return products.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String name;
        CartItemViewHolder viewHolder = (CartItemViewHolder) holder;
        // A stored language equal to "AR" in any letter case picks the Arabic name; any other
        // value uses the English name.
        boolean isArabic = ((String) PrefsStore.get("EN", "lang")).equalsIgnoreCase("AR");
        ArrayList arrayList = products;
        if (isArabic) {
            name = ((Product) arrayList.get(position)).getNameAr();
        } else {
            name = ((Product) arrayList.get(position)).getNameEn();
        }
        viewHolder.titleText.setText(name);
        int photoCount = ((Product) arrayList.get(position)).getProductPhotos().size();
        RequestBuilder requestBuilder;
        // Rows without photos load the bundled no-image drawable, so every row issues its own
        // Glide request into its image view.
        if (photoCount > 0) {
            RequestManager requestManager = Glide.with(context);
            // Sets centre crop and high priority as the manager's default options before the load
            // is built.
            requestManager.applyDefaultRequestOptions(requestOptions);
            String fullPath = ((ProductPhoto) ((Product) arrayList.get(position)).getProductPhotos().get(0)).getFull_path();
            // Drawable request whose model is the first photo's path
            requestBuilder = requestManager.load(fullPath);
        } else {
            RequestManager requestManager = Glide.with(context);
            requestManager.applyDefaultRequestOptions(requestOptions);
            requestBuilder = requestManager.load(placeholder);
        }
        requestBuilder.into(viewHolder.productImage);
        // The price string is parsed, then printed with three decimals in the English locale, so
        // "2.5" shows as 2.500 followed by the rial label. A non-numeric price makes parseDouble
        // throw.
        viewHolder.priceText.setText(String.format(Locale.ENGLISH, "%.3f", Double.valueOf(Double.parseDouble(((Product) arrayList.get(position)).getPrice()))) + " " + context.getString(R.string.omaniRial));
        viewHolder.countText.setText(String.valueOf(((Product) arrayList.get(position)).getCartCount()));
        // Listeners capture the position at bind time and read products again only when clicked.
        viewHolder.plusText.setOnClickListener(new CartPlusClickListener(this, position));
        viewHolder.minusText.setOnClickListener(new CartMinusClickListener(this, position));
        viewHolder.deleteImage.setOnClickListener(new CartDeleteClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false));
    }
}
