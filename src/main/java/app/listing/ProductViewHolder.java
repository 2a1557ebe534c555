/*
 * Caches the views of one product card: the clickable root layout, the shimmer container and
 * overlay shown while loading, and the rounded image that Glide fills. It also keeps the title,
 * price and description text and the cart icon whose tag ProductAdapter and CartButtonListener use
 * to track cart state. Lookups run once per holder, and the same holder is rebound as rows scroll.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import om.digitalorbits.omanfoodbank.R;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    /**
     * Receives the ProductClickListener for the whole card.
     */
    public final ConstraintLayout mainLayout;
    public final ShimmerFrameLayout shimmerContainer;
    public final View shimmerOverlay;
    public final RoundedImageView imagePlaceholder;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView descText;
    public final ImageView addToCartImage;

    public ProductViewHolder(View view) {
        super(view);
        this.mainLayout = (ConstraintLayout) view.findViewById(R.id.mainLay);
        this.shimmerContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmerContainer);
        this.shimmerOverlay = view.findViewById(R.id.shimmerFG);
        this.imagePlaceholder = (RoundedImageView) view.findViewById(R.id.imgPlaceHolder);
        this.titleText = (TextView) view.findViewById(R.id.productTitleTV);
        this.priceText = (TextView) view.findViewById(R.id.priceTV);
        this.descText = (TextView) view.findViewById(R.id.productDescTV);
        this.addToCartImage = (ImageView) view.findViewById(R.id.addToCartImg);
    }
}
