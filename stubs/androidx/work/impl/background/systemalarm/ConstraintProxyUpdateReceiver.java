// Stand-in for androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver (WorkManager
// is not served): a is its log tag.
package androidx.work.impl.background.systemalarm;

public final class ConstraintProxyUpdateReceiver {
    public static final String a = "WM-ConstrntProxyUpdtRecvr";

    private ConstraintProxyUpdateReceiver() {
    }
}
