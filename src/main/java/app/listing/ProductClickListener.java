/*
 * Forwards a tap on a product card to the adapter's item listener, dropping taps that come within
 * a second of the last accepted one.
 */
package app.listing;

import android.os.SystemClock;
import android.view.View;

import om.digitalorbits.omanfoodbank.models.Product;

public final class ProductClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final int position;

    public ProductClickListener(ProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - this.adapter.lastClickTime < 1000) {
            return;
        }
        this.adapter.lastClickTime = SystemClock.elapsedRealtime();
        this.adapter.itemClickListener.onItemClick((Product) this.adapter.shownProducts.get(position));
    }
}
