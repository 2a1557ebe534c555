package compat;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
