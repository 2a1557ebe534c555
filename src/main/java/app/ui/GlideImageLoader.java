/*
 * Loads image URL strings into image views through Glide, tied to the stored activity. As a Volley
 * error listener, it closes the host's progress dialog and shows a readable error alert.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.util.CartManager;

import com.bumptech.glide.Glide;

import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.SavingGraceActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import util.AppUtils;

/**
 * Loads image URLs with Glide and reports request errors on the hosting SavingGraceActivity.
 */
public final class GlideImageLoader implements Response.ErrorListener {
    public final Activity activity;

    public GlideImageLoader(Activity activity) {
        this.activity = activity;
    }

    public final void loadImage(ImageView view, Object uri) {
        // The uri must be a String, or this cast throws ClassCastException.
        String url = (String) uri;
        Glide.with(activity).load(url).fitCenter().into(view);
    }

    @Override
    public final void onErrorResponse(VolleyError errorType) {
        // The stored activity must be a SavingGraceActivity here, or the cast throws.
        SavingGraceActivity host = (SavingGraceActivity) activity;
        host.progressDialog.dismissProgress();
        String message = AppUtils.errorMessage(host, errorType);
        // No alert appears when no message can be derived from the error.
        if (message != null) {
            CartManager.showAlert(host, message, host.getString(R.string.okBtn));
        }
    }
}
