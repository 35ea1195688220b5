// Stands in for fragment's FragmentManager "execute pending actions" runnable (R8 name A_2).
package androidx.fragment.app;

/** Runs the pending transactions of the manager n. */
public final class A_2 implements Runnable {
    public final P_2 n;

    public A_2(P_2 manager) {
        this.n = manager;
    }

    @Override
    public void run() {
        n.O();
    }
}
