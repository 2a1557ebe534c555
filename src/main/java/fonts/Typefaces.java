/*
 * Keeps the typeface builder currently in use and an LRU cache that holds at most 16 built
 * typefaces, keyed by cacheKey.
 */
package fonts;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.dispatch.MultiDispatcher;

/** The typeface builder in use and the cache of built typefaces. */
public final class Typefaces {
    public static MultiDispatcher impl = new MultiDispatcher(0);
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    /**
     * Joins package name, path, cookie, id and style with dashes; package app, path a.ttf, cookie
     * 1, id 5 and style 0 give "app-a.ttf-1-5-0".
     */
    public static String cacheKey(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
