/*
 * Callback that receives the Product a list row refers to when it is tapped.
 */
package app.listing;

import om.digitalorbits.omanfoodbank.models.Product;

public interface OnItemClickListener {
    void onItemClick(Product product);
}
