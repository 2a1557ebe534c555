/*
 * Narrows the adapter's full list, allProducts, on the Filter's background pass and then swaps in
 * the result as shownProducts on the UI thread. allProducts is only read here, never changed.
 */
package app.filter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

import app.listing.ProductAdapter;
import om.digitalorbits.omanfoodbank.models.Product;

/**
 * Keeps the products whose English or Arabic name contains the typed text, ignoring case; empty
 * text shows them all again.
 */
public final class ProductFilter extends Filter {
    public final ProductAdapter adapter;

    public ProductFilter(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint counts as empty; otherwise it is trimmed and lowercased with
        // Locale.ROOT, so "  Rice " becomes "rice" and matches "Basmati RICE".
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList<Product> matches = new ArrayList<>();
        for (Object item : adapter.allProducts) {
            Product product = (Product) item;
            if (text.isEmpty() || product.getNameEn().toLowerCase(Locale.ROOT).contains(text)
                    || product.getNameAr().toLowerCase(Locale.ROOT).contains(text)) {
                matches.add(product);
            }
        }
        FilterResults results = new FilterResults();
        // For empty text the adapter gets allProducts itself, not a copy, so shownProducts and
        // allProducts become the same list; count still equals the number of products, since every
        // product matched.
        results.values = text.isEmpty() ? adapter.allProducts : matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread after filtering, so the adapter is refreshed only once the new
        // list is in place.
        adapter.shownProducts = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
