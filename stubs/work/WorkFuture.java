// Stands in for WorkManager's SettableFuture (WorkManager is not served).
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
