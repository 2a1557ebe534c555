/*
 * Shows one product from the "product" extra in the chosen language and lets the user pick a
 * quantity and add it to the cart. The views sit in a SliderItemBinding whose slots are reused for
 * other purposes. The old-price view holds the description, the rating view holds the quantity
 * limit, the stock view acts as the add button, and the count view shows the quantity. The plus
 * and minus listeners receive this activity, and the photos go into a slider through a
 * PlaceholderAdapter.
 */
package om.digitalorbits.omanfoodbank;

import android.os.Bundle;

import java.util.Locale;

import app.bridge.ItemCallback;
import app.listing.PlaceholderAdapter;
import app.order.DecrementQuantityListener;
import app.order.IncrementQuantityListener;
import app.prefs.PrefsStore;
import app.ui.BaseActivity;
import app.ui.binding.SliderItemBinding;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.models.Product;

/** One product with its photos, a quantity from 1 to its maximum, and add to cart. */
public class ProductDetailsActivity extends BaseActivity implements ItemCallback {
    public SliderItemBinding binding;
    public Product product;
    /**
     * Starts at 1, which is the value first shown in countView. The add action reads this field
     * when it is tapped, so it takes whatever the plus and minus listeners have left here.
     */
    public int quantity = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        binding = new SliderItemBinding(findViewById(R.id.rootLayout), findViewById(R.id.imageView),
                findViewById(R.id.captionView), findViewById(R.id.avatarView), findViewById(R.id.sliderView),
                findViewById(R.id.priceView), findViewById(R.id.oldPriceView), findViewById(R.id.ratingView),
                findViewById(R.id.stockView), findViewById(R.id.countView));
        product = (Product) getIntent().getSerializableExtra("product");
        // PrefsStore is queried with "EN" and "lang". Only a value equal to "AR", ignoring case,
        // picks the Arabic name and description.
        boolean arabic = ((String) PrefsStore.get("EN", "lang")).equalsIgnoreCase("AR");
        binding.captionView.setText(arabic ? product.getNameAr() : product.getNameEn());
        binding.oldPriceView.setText(arabic ? product.getDescriptionAr() : product.getDescriptionEn());
        // The price string is shown with three decimals, so "3.5" becomes "3.500" followed by the
        // rial label.
        binding.priceView.setText(String.format(Locale.ENGLISH, "%.3f", Double.parseDouble(product.getPrice())) + " " + getString(R.string.omaniRial));
        binding.ratingView.setText(getString(R.string.quantity) + " ≤ " + product.getMaxQuantity());
        binding.countView.setText(String.valueOf(quantity));
        PlaceholderAdapter adapter = new PlaceholderAdapter(this, product.getImgsUrls(), this);
        adapter.loading = false;
        binding.sliderView.setSliderAdapter(adapter);
        findViewById(R.id.plusBtn).setOnClickListener(new IncrementQuantityListener(this));
        findViewById(R.id.minusBtn).setOnClickListener(new DecrementQuantityListener(this));
        // The chosen count is written onto the product before it is added, so the cart gets the
        // quantity at tap time. After that, the button image switches to the remove drawable and a
        // confirmation alert appears.
        binding.stockView.setOnClickListener(v -> {
            product.setCartCount(quantity);
            CartManager.addProduct(this, product);
            binding.imageView.setImageResource(R.drawable.removefromcart);
            CartManager.showAlert(this, getString(R.string.addedToCart), getString(R.string.okBtn));
        });
    }
}
