package com.google.android.material.behavior;

/** Bridge: reads SwipeDismissBehavior's package-private swipe direction. */
public final class SwipeDismissBridge {
    public static int swipeDirection(SwipeDismissBehavior behavior) {
        return behavior.swipeDirection;
    }
}
