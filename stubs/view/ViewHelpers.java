// Stand-in for androidx.core ViewCompat's private view-property-animator map (sViewPropertyAnimatorMap).
package view;

import java.util.WeakHashMap;

public final class ViewHelpers {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    private ViewHelpers() {
    }
}
