package request;

import com.bumptech.glide.request.target.SizeReadyCallback;

/** A request that starts once its target's size is known. */
public class SizedRequest implements SizeReadyCallback {
    public int width;
    public int height;

    @Override
    public void onSizeReady(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
