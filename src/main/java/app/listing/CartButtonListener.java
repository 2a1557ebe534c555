/*
 * Toggles a product's cart membership when its cart icon is tapped, using the icon's tag to tell
 * which state the row shows. It adds or removes the product through CartManager and asks the
 * adapter to rebind, which rereads the cart and resets every icon from it. Finally it reports the
 * product to the adapter's cart listener.
 */
package app.listing;

import android.view.View;

import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.Product;

import app.util.CartManager;

public final class CartButtonListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final ProductViewHolder holder;
    /**
     * Position in shownProducts captured when the row was bound; each branch and the final
     * callback use it to look up the product.
     */
    public final int position;

    public CartButtonListener(ProductAdapter adapter, ProductViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The image tag holds the drawable currently shown, i.e. whether the product is in the cart
        if ((Integer) this.holder.addToCartImage.getTag() == R.drawable.addtocart) {
            this.holder.addToCartImage.setImageResource(R.drawable.removefromcart);
            this.holder.addToCartImage.setTag(Integer.valueOf(R.drawable.removefromcart));
            CartManager.addProduct(this.adapter.context, (Product) this.adapter.shownProducts.get(position));
            // The rebind reruns onBindViewHolder, which rebuilds cartProducts and sets each icon
            // and tag again from the stored cart.
            this.adapter.notifyDataSetChanged();
        } else if ((Integer) this.holder.addToCartImage.getTag() == R.drawable.removefromcart) {
            this.holder.addToCartImage.setImageResource(R.drawable.addtocart);
            this.holder.addToCartImage.setTag(Integer.valueOf(R.drawable.addtocart));
            CartManager.removeProduct(this.adapter.context, (Product) this.adapter.shownProducts.get(position));
            this.adapter.notifyDataSetChanged();
        }
        // Runs after either branch, so the listener hears about adds and removes alike.
        this.adapter.cartClickListener.onItemClick((Product) this.adapter.shownProducts.get(position));
    }
}
