/*
 * Shows the product catalogue as cards with image, name, description, price and a cart toggle, and
 * offers a filter over that list. Positions index shownProducts, which starts as the same list
 * object as allProducts; getFilter hands this adapter to ProductFilter. On every bind the cart is
 * reread into cartProducts, whose sids decide each row's cart icon and tag, which
 * CartButtonListener later reads to toggle membership. Card taps go to ProductClickListener, which
 * debounces through lastClickTime, and while loading is true only shimmer placeholders appear.
 */
package app.listing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Locale;

import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.Product;
import om.digitalorbits.omanfoodbank.models.ProductPhoto;

import org.json.JSONArray;

import app.util.CartManager;
import app.filter.ProductFilter;
import app.json.JsonUtils;
import app.order.AboutResponseListener;
import app.order.MainActivityCallbacks;
import app.prefs.PrefsStore;

public final class ProductAdapter extends RecyclerView.Adapter implements Filterable {
    public final Context context;
    public final ArrayList allProducts;
    public final RequestOptions glideOptions;
    /**
     * Rebuilt from the stored cart JSON by loadCartItems, which replaces the previous list each
     * time.
     */
    public ArrayList cartProducts;
    public final Drawable placeholderDrawable;
    public boolean loading = true;
    /**
     * Elapsed realtime of the last accepted card tap, shared by every ProductClickListener of this
     * adapter, so the one-second window spans all rows.
     */
    public long lastClickTime = 0;
    public final int placeholderCount = 10;
    public final OnItemClickListener itemClickListener;
    /**
     * Told about every cart icon tap, after the cart has been changed.
     */
    public final OnItemClickListener cartClickListener;
    /**
     * List that positions refer to; not final, and initially the very same object as allProducts.
     */
    public ArrayList shownProducts;

    public ProductAdapter(Context context, ArrayList allProducts, MainActivityCallbacks itemClickListener, AboutResponseListener cartClickListener) {
        this.context = context;
        this.allProducts = allProducts;
        this.shownProducts = allProducts;
        this.itemClickListener = itemClickListener;
        this.cartClickListener = cartClickListener;
        new PrefsStore(context);
        this.placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_noimage);
        // Applied as default options on each bind, so images are centre-cropped and loaded at high
        // priority.
        this.glideOptions = new RequestOptions().centerCrop().priority(Priority.HIGH);
        loadCartItems();
    }

    @Override
    public final int getItemCount() {
        // While loading, a fixed number of shimmer placeholders is shown
        return this.loading ? this.placeholderCount : this.shownProducts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        // Rereading the cart on each bind keeps icons in step with the stored cart, including the
        // rebind after notifyDataSetChanged from a cart tap; the cost is one pass over the cart
        // per bound row.
        loadCartItems();
        if (this.loading) {
            holder.shimmerContainer.startShimmer();
            return;
        }
        holder.shimmerContainer.stopShimmer();
        holder.shimmerContainer.setShimmer(null);
        holder.shimmerOverlay.setBackground(null);
        holder.shimmerOverlay.setVisibility(View.GONE);
        // Reset first because holders are recycled; without it a row could keep the remove icon
        // from the product it showed before.
        holder.addToCartImage.setImageResource(R.drawable.addtocart);
        holder.addToCartImage.setTag(R.drawable.addtocart);
        // Matches on sid ignoring case and stops at the first hit; e.g. a product with sid "ab1"
        // and a cart entry "AB1" shows the remove icon.
        for (int i = 0; i < this.cartProducts.size(); i++) {
            if (((Product) this.shownProducts.get(position)).getSid().equalsIgnoreCase(((Product) this.cartProducts.get(i)).getSid())) {
                holder.addToCartImage.setImageResource(R.drawable.removefromcart);
                holder.addToCartImage.setTag(R.drawable.removefromcart);
                break;
            }
        }
        if (((String) PrefsStore.get("EN", "lang")).equalsIgnoreCase("AR")) {
            holder.descText.setText(((Product) this.shownProducts.get(position)).getDescriptionAr());
            holder.titleText.setText(((Product) this.shownProducts.get(position)).getNameAr());
        } else {
            holder.descText.setText(((Product) this.shownProducts.get(position)).getDescriptionEn());
            holder.titleText.setText(((Product) this.shownProducts.get(position)).getNameEn());
        }
        RequestBuilder requestBuilder;
        // Only the first photo is shown; a product with no photos loads the no-image drawable
        // through the same Glide path, so the image view is replaced either way.
        if (((Product) this.shownProducts.get(position)).getProductPhotos().size() > 0) {
            RequestManager requestManager = Glide.with(this.context);
            requestManager.applyDefaultRequestOptions(this.glideOptions);
            String fullPath = ((ProductPhoto) ((Product) this.shownProducts.get(position)).getProductPhotos().get(0)).getFull_path();
            // Drawable request whose model is the first photo's path
            requestBuilder = requestManager.load(fullPath);
        } else {
            RequestManager requestManager = Glide.with(this.context);
            requestManager.applyDefaultRequestOptions(this.glideOptions);
            requestBuilder = requestManager.load(this.placeholderDrawable);
        }
        requestBuilder.into(holder.imagePlaceholder);
        // Same three-decimal English format as elsewhere, e.g. "0.5" gives "0.500", then a space
        // and the currency label; a non-numeric price throws.
        holder.priceText.setText(String.format(Locale.ENGLISH, "%.3f", Double.valueOf(Double.parseDouble(((Product) this.shownProducts.get(position)).getPrice()))) + " " + this.context.getString(R.string.omaniRial));
        // New listeners are attached on each bind so they carry this bind's position and holder.
        holder.mainLayout.setOnClickListener(new ProductClickListener(this, position));
        holder.addToCartImage.setOnClickListener(new CartButtonListener(this, holder, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false));
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        return new ProductFilter(this);
    }

    /** Rebuilds the list of products currently stored in the cart. */
    public final void loadCartItems() {
        // Starts from an empty list so entries no longer stored disappear; an empty cart leaves it
        // empty.
        this.cartProducts = new ArrayList<>();
        JSONArray cartItems = CartManager.getCartItems(this.context);
        if (cartItems.length() > 0) {
            for (int i = 0; i < cartItems.length(); i++) {
                ArrayList<ProductPhoto> photos = new ArrayList<>();
                ArrayList<String> paths = new ArrayList<>();
                // Each stored photo becomes a ProductPhoto built from its sid, product, file and
                // full_path, and its full_path is also kept in a separate path list.
                for (int j = 0; j < cartItems.optJSONObject(i).optJSONArray("productPhotos").length(); j++) {
                    photos.add(new ProductPhoto(JsonUtils.getNestedString(cartItems, i, "productPhotos", j, "sid"), JsonUtils.getNestedString(cartItems, i, "productPhotos", j, "product"), JsonUtils.getNestedString(cartItems, i, "productPhotos", j, "file"), JsonUtils.getNestedString(cartItems, i, "productPhotos", j, "full_path")));
                    paths.add(cartItems.optJSONObject(i).optJSONArray("productPhotos").optJSONObject(j).optString("full_path"));
                }
                // Missing text fields become empty strings and a missing maxQuantity or cartCount
                // becomes 0, as optString and optInt return those defaults.
                this.cartProducts.add(new Product(cartItems.optJSONObject(i).optString("sid"), cartItems.optJSONObject(i).optString("nameAr"), cartItems.optJSONObject(i).optString("nameEn"), cartItems.optJSONObject(i).optString("price"), cartItems.optJSONObject(i).optString("descriptionAr"), cartItems.optJSONObject(i).optString("descriptionEn"), cartItems.optJSONObject(i).optString("created_at"), cartItems.optJSONObject(i).optString("updated_at"), photos, cartItems.optJSONObject(i).optInt("maxQuantity"), cartItems.optJSONObject(i).optInt("cartCount"), paths));
            }
        }
    }
}
