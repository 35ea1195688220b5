// Stand-in for LiveData's pending-value state (R8 name D_2; LiveData keeps mDataLock, mPendingData,
// NOT_SET and setValue package-private/protected): a value posted from any thread (f, guarded by
// the lock a) that e() then sets on the main thread.
package androidx.lifecycle;

public class D_2 {
    public static final Object k = new Object();

    public final Object a = new Object();
    public volatile Object f = k;
    public volatile Object value = k;
    public int version;

    /** setValue: stores the value as the current one and bumps the version observers compare. */
    public void e(Object newValue) {
        value = newValue;
        version++;
    }
}
