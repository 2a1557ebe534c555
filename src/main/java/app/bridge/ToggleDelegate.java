package app.bridge;

import android.content.Context;
import android.graphics.drawable.Drawable;

import drawable.ToggleDrawable;

/** What a drawer toggle needs from the screen's action bar. */
public interface ToggleDelegate {
    Drawable getUpIndicator();

    Context getToggleContext();

    boolean isHomeAsUpShown();

    void setNavigationDescription(int resource);

    void setNavigationIndicator(ToggleDrawable icon, int resource);
}
