package internal;

import android.view.View;
import android.view.ViewGroup;

/** A navigation menu's header and content, padded by the window's insets. */
public class NavigationPresenter {
    public int topInset;
    public boolean applyTopInset = true;
    public final ViewGroup headerLayout;
    public final View contentView;

    public NavigationPresenter(ViewGroup headerLayout, View contentView) {
        this.headerLayout = headerLayout;
        this.contentView = contentView;
    }
}
