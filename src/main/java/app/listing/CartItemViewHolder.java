/*
 * Caches the views of one cart_item row so the cart adapter can fill and wire them on each bind
 * without repeating the lookups.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import om.digitalorbits.omanfoodbank.R;

public final class CartItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView deleteImage;
    public final RoundedImageView productImage;
    public final TextView countText;
    public final TextView priceText;
    /**
     * The plus and minus controls are TextViews. The adapter attaches its click listeners to them,
     * and to deleteImage, on every bind.
     */
    public final TextView plusText;
    public final TextView minusText;
    public final TextView titleText;

    public CartItemViewHolder(View itemView) {
        super(itemView);
        ConstraintLayout mainLayout = itemView.findViewById(R.id.mainLay);
        productImage = itemView.findViewById(R.id.imgPlaceHolder);
        titleText = itemView.findViewById(R.id.productTitleTV);
        priceText = itemView.findViewById(R.id.priceTV);
        countText = itemView.findViewById(R.id.countTV);
        minusText = itemView.findViewById(R.id.minusTV);
        plusText = itemView.findViewById(R.id.plusTV);
        deleteImage = itemView.findViewById(R.id.deleteImg);
    }
}
