/*
 * Callback for a cart row action, given the row's product and adapter position.
 */
package app.listing;

import om.digitalorbits.omanfoodbank.models.Product;

public interface CartActionListener {
    void onAction(Product product, int position);
}
