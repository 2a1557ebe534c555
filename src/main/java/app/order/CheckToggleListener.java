/*
 * Toggles a checkbox drawn as an image. The image's tag records which drawable is showing; the
 * linked layout is visible while checked and gone while unchecked.
 */
package app.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import om.digitalorbits.omanfoodbank.R;

public final class CheckToggleListener implements View.OnClickListener {
    public final ImageView icon;
    public final LinearLayout layout;

    public CheckToggleListener(ImageView icon, LinearLayout layout) {
        this.icon = icon;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // The tag must already hold one of the two drawable ids; any other Integer leaves both
        // views unchanged.
        switch ((Integer) icon.getTag()) {
            case R.drawable.uncheck:
                icon.setImageResource(R.drawable.check);
                icon.setTag(R.drawable.check);
                layout.setVisibility(View.VISIBLE);
                return;
            case R.drawable.check:
                icon.setImageResource(R.drawable.uncheck);
                icon.setTag(R.drawable.uncheck);
                layout.setVisibility(View.GONE);
        }
    }
}
