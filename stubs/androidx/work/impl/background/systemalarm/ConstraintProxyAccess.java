// Same-package accessor (work-runtime 2.8.1): ConstraintProxyUpdateReceiver's log TAG is package-private
// and ConstraintProxy is a package-private class (its four receivers are public nested classes of it), so
// the copy of ConstraintProxyUpdateReceiver.onReceive's runnable (DispatchRunnable case 10) reaches them here.
package androidx.work.impl.background.systemalarm;

public final class ConstraintProxyAccess {
    public static final String UPDATE_RECEIVER_TAG = ConstraintProxyUpdateReceiver.TAG;

    private ConstraintProxyAccess() {
    }

    /** The proxy receivers in the order of the update intent's flags. */
    public static Class<?>[] proxies() {
        return new Class<?>[]{ConstraintProxy.BatteryNotLowProxy.class, ConstraintProxy.BatteryChargingProxy.class,
                ConstraintProxy.StorageNotLowProxy.class, ConstraintProxy.NetworkStateProxy.class};
    }
}
