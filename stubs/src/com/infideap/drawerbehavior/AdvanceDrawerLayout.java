package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/** Stand-in for the drawer-effects library (not served here): a plain DrawerLayout. */
public class AdvanceDrawerLayout extends DrawerLayout {
    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
