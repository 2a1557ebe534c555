package app.listing;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.bridge.ItemCallback;

import config.AppConfig;
import options.ImageRequestOptions;
import pager.ItemAdapter;
import prefs.PrefsStore;
import resources.ResourceDrawables;
import transforms.ImageTransformation;
import transforms.ScaleStrategy;

import java.util.ArrayList;

import om.digitalorbits.omanfoodbank.R;

/**
 * Starts in the loading state, so it reports one placeholder item until loading is cleared.
 */
public final class PlaceholderAdapter extends ItemAdapter {
    public final ItemCallback callback;
    public final Context context;
    public final Drawable placeholder;
    public final ArrayList items;
    public boolean loading = true;
    public final ImageRequestOptions requestOptions;
    public final int placeholderCount = 1;

    public PlaceholderAdapter(Context context, ArrayList items, ItemCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        // Built once and reused for every image load.
        requestOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions()
                .transform(ScaleStrategy.STANDARD, new ImageTransformation())).applyDefaults()).optimize())
                .priority(com.bumptech.glide.e_2.HIGH);
        Object lock = AppConfig.lock;
        placeholder = ResourceDrawables.getDrawable(context, R.drawable.ic_noimage);
        new PrefsStore(context);
    }

    @Override
    public final int getCount() {
        // While loading it returns placeholderCount (1) whatever items holds. Once loading is
        // false it returns items.size(), which may be 0.
        return loading ? placeholderCount : items.size();
    }
}
