/*
 * Keeps the views of one item layout, an image, caption, rounded avatar, image slider, and text
 * views for price, old price, rating, stock and count, in final fields for direct access.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.smarteist.autoimageslider.SliderView;

public final class SliderItemBinding {
    public final ImageView imageView;
    public final TextView captionView;
    public final RoundedImageView avatarView;
    public final SliderView sliderView;
    public final TextView priceView;
    public final TextView oldPriceView;
    public final TextView ratingView;
    public final TextView stockView;
    public final TextView countView;

    public SliderItemBinding(
        final ConstraintLayout root, final ImageView imageView,
        final TextView captionView, final RoundedImageView avatarView,
        final SliderView sliderView, final TextView priceView,
        final TextView oldPriceView, final TextView ratingView,
        final TextView stockView, final TextView countView
    ) {
        // Each of the nine views is stored exactly as passed, in parameter order, with no lookup
        // or null check.
        this.imageView = imageView;
        this.captionView = captionView;
        this.avatarView = avatarView;
        this.sliderView = sliderView;
        this.priceView = priceView;
        this.oldPriceView = oldPriceView;
        this.ratingView = ratingView;
        this.stockView = stockView;
        this.countView = countView;
    }
}
