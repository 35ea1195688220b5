// Stands in for fragment's FragmentManager internals (R8 name P_2): the launched-for-result records and the fragment store.
package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/** C: fragments waiting for an activity result, latest last; c: the fragments by who id. O() runs pending transactions. */
public final class P_2 {
    public final FragmentManager manager;
    public final ArrayDeque<M_2> C = new ArrayDeque<>();
    public final Store c = new Store();

    public P_2(FragmentManager manager) {
        this.manager = manager;
    }

    /** Records that fragment (known as who) started an activity for requestCode. */
    public void launched(String who, Fragment fragment, int requestCode) {
        c.byWho.put(who, fragment);
        C.addLast(new M_2(who, requestCode));
    }

    public void O() {
        manager.executePendingTransactions();
    }

    /** The fragments known to the manager, by who id. */
    public static final class Store {
        final Map<String, Fragment> byWho = new HashMap<>();

        public Fragment findByWho(String who) {
            return byWho.get(who);
        }
    }
}
