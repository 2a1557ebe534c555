package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cart.CartManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import i3.l_2;
import i3.r_2;

import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.SavingGraceActivity;

import u2.o_2;
import u2.t_2;

import util.ErrorMessages;

/**
 * Loads image URLs with Glide and reports request errors on the hosting SavingGraceActivity.
 */
public final class GlideImageLoader implements o_2 {
    public final Activity activity;

    public GlideImageLoader(Activity activity) {
        this.activity = activity;
    }

    public final void loadImage(ImageView view, Object uri) {
        // The model must be a String URL; any other type throws ClassCastException.
        String url = (String) uri;
        RequestManager glide = Glide.getRetriever(activity).get(activity);
        RequestBuilder req = new RequestBuilder(glide.glide, glide, Drawable.class, glide.context);
        req.model = url;
        req.isModelSet = true;
        ((RequestBuilder) req.l(l_2.a, new r_2(), true)).into(view);
    }

    @Override
    public final void j(t_2 errorType) {
        // The loader must be built with a SavingGraceActivity; any other activity throws
        // ClassCastException here.
        SavingGraceActivity host = (SavingGraceActivity) activity;
        // The progress dialog closes on every error, even when no message is shown.
        host.progressHelper.dismissProgress();
        String message = ErrorMessages.getMessage(host, errorType);
        // An error type with no message closes the progress dialog without an alert.
        if (message != null) {
            CartManager.showAlert(host, message, host.getString(R.string.okBtn));
        }
    }
}
