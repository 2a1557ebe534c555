/*
 * Exposes CoordinatorLayout's package-private constants, behavior-constructor map and
 * onChildViewsChanged publicly.
 */
package androidx.coordinatorlayout.widget;

import java.util.Map;

/** Bridge: opens CoordinatorLayout's package-private statics and refresh to the app's code. */
public final class CoordinatorLayoutBridge {
    public static final String WIDGET_PACKAGE_NAME = CoordinatorLayout.WIDGET_PACKAGE_NAME;
    public static final Class<?>[] CONSTRUCTOR_PARAMS = CoordinatorLayout.CONSTRUCTOR_PARAMS;
    public static final ThreadLocal<Map<String, java.lang.reflect.Constructor<CoordinatorLayout.Behavior>>> CONSTRUCTORS = CoordinatorLayout.sConstructors;

    public static void onChildViewsChanged(CoordinatorLayout layout, int type) {
        layout.onChildViewsChanged(type);
    }
}
