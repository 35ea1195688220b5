// Stand-in for FragmentStateAdapter's grace-period state (R8 name e_2; mIsInGracePeriod and
// gcFragments() are package-private there): after the grace period, fragments whose items are no
// longer bound are dropped.
package androidx.viewpager2.adapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class e_2 {
    public boolean i;
    public final Map<Long, Object> fragments = new HashMap<>();
    public final Set<Long> boundItemIds = new HashSet<>();

    /** gcFragments: removes every fragment whose item is not bound (unless still in grace period). */
    public final void y() {
        if (i) {
            return;
        }
        Iterator<Long> ids = fragments.keySet().iterator();
        while (ids.hasNext()) {
            if (!boundItemIds.contains(ids.next())) {
                ids.remove();
            }
        }
    }
}
