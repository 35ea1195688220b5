// Stands in for androidx.core ViewCompat's private static view map (R8-merged ViewCompat internals read it, which loads ViewCompat).
package viewcompat;

import java.util.WeakHashMap;

/** Per-view helper state ViewCompat keeps (views are weak keys, so detached views drop out). */
public final class ViewHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewHelper() {
    }
}
