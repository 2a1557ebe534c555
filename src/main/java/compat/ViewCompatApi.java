package compat;

import android.view.View;

public final class ViewCompatApi {
    public static float getZ(View view) {
        return view.getZ();
    }
}
