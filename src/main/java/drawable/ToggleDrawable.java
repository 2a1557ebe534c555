package drawable;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/** The drawer toggle's arrow icon. */
public class ToggleDrawable extends DrawerArrowDrawable {
    public ToggleDrawable(Context context) {
        super(context);
    }
}
