package app.listing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.f0_2;

import app.order.CartItemChangeListener;
import app.order.PaymentResponseHandler;
import app.order.WalletBalanceCallback;

import config.AppConfig;
import options.ImageRequestOptions;
import prefs.PrefsStore;
import resources.ResourceDrawables;
import transforms.ImageTransformation;
import transforms.ScaleStrategy;

import java.util.ArrayList;
import java.util.Locale;

import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.Product;
import om.digitalorbits.omanfoodbank.models.ProductPhoto;

/**
 * Lists cart products and sends each row's plus, minus and delete taps to the matching listener.
 */
public final class CartAdapter extends f0_2 {
    public final CartActionListener deleteListener;
    public final Context context;
    public final CartActionListener minusListener;
    public final CartActionListener plusListener;
    public final ImageRequestOptions requestOptions;
    public final ArrayList products;
    public final Drawable placeholder;

    /**
     * The three handlers are stored as CartActionListener, so each handler type must implement it.
     */
    public CartAdapter(Context context, ArrayList arrayList, PaymentResponseHandler plusHandler, CartItemChangeListener minusHandler, WalletBalanceCallback deleteHandler) {
        this.context = context;
        this.products = arrayList;
        this.plusListener = plusHandler;
        this.minusListener = minusHandler;
        this.deleteListener = deleteHandler;
        new PrefsStore(context);
        Object lock = AppConfig.lock;
        placeholder = ResourceDrawables.getDrawable(context, R.drawable.ic_noimage);
        // Built once and shared by every row's image load.
        requestOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions()
                .transform(ScaleStrategy.STANDARD, new ImageTransformation())).applyDefaults()).optimize())
                .priority(com.bumptech.glide.e_2.HIGH);
    }

    @Override
    public final int a() {
        // One row per product in the list.
        return products.size();
    }

    @Override
    public final void e(e1_2 holder, int position) {
        String name;
        CartItemViewHolder viewHolder = (CartItemViewHolder) holder;
        // Arabic names are used only when the stored language equals "AR", ignoring case. Any
        // other value shows the English name.
        boolean isArabic = ((String) PrefsStore.get("EN", "lang")).equalsIgnoreCase("AR");
        ArrayList arrayList = products;
        if (isArabic) {
            name = ((Product) arrayList.get(position)).getNameAr();
        } else {
            name = ((Product) arrayList.get(position)).getNameEn();
        }
        viewHolder.titleText.setText(name);
        int photoCount = ((Product) arrayList.get(position)).getProductPhotos().size();
        com.bumptech.glide.i_2 requestBuilder;
        // Only the first photo is loaded. A product with no photos shows the ic_noimage drawable.
        if (photoCount > 0) {
            com.bumptech.glide.j_2 requestManager = com.bumptech.glide.b_2.e(context);
            requestManager.n(requestOptions);
            String fullPath = ((ProductPhoto) ((Product) arrayList.get(position)).getProductPhotos().get(0)).getFull_path();
            // Drawable request whose model is the first photo's path
            requestBuilder = new com.bumptech.glide.i_2(requestManager.c, requestManager, Drawable.class, requestManager.d);
            requestBuilder.H = fullPath;
            requestBuilder.I = true;
        } else {
            com.bumptech.glide.j_2 requestManager = com.bumptech.glide.b_2.e(context);
            requestManager.n(requestOptions);
            requestBuilder = requestManager.m(placeholder);
        }
        requestBuilder.w(viewHolder.productImage);
        // Locale.ENGLISH keeps '.' and Western digits even under an Arabic locale, so "2.5" shows
        // as "2.500" followed by the rial label. A price that is not numeric throws
        // NumberFormatException.
        viewHolder.priceText.setText(String.format(Locale.ENGLISH, "%.3f", Double.valueOf(Double.parseDouble(((Product) arrayList.get(position)).getPrice()))) + " " + context.getString(R.string.omaniRial));
        viewHolder.countText.setText(String.valueOf(((Product) arrayList.get(position)).getCartCount()));
        // New listeners are set on each bind, so a recycled holder carries the current position.
        viewHolder.plusText.setOnClickListener(new CartPlusClickListener(this, position));
        viewHolder.minusText.setOnClickListener(new CartMinusClickListener(this, position));
        viewHolder.deleteImage.setOnClickListener(new CartDeleteClickListener(this, position));
    }

    @Override
    public final e1_2 f(RecyclerView parent, int viewType) {
        // Not attached here because the RecyclerView attaches the row itself. The parent only
        // supplies layout params.
        return new CartItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false));
    }
}
