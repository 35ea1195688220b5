// Stand-in for WorkManager's SettableFuture as Dispatcher.setException (its R8-inlined
// AbstractFuture.setException) uses it: that code works on AbstractFuture's package-private
// ATOMIC_HELPER/value and private Failure in the served work-runtime 2.8.1, so it extends the BaseFuture
// stand-in.
package work;

import futures.BaseFuture;

/** A future the worker sets once: set(value) or, through its callback, an exception. */
public final class WorkFuture<V> extends BaseFuture<V> {

    public boolean set(V result) {
        if (ATOMIC_HELPER.casValue(this, null, result == null ? NULL : result)) {
            complete(this);
            return true;
        }
        return false;
    }
}
