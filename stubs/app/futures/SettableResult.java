// Stand-in for WorkManager's SettableFuture (public in the served work-runtime 2.8.1) as the R8-inlined
// code in DispatchTask kinds 8, 12 and 14 uses it: those kinds read its value field (AbstractFuture's,
// private there) and compare it with the private Cancellation, so it keeps the FutureBase internals.
package app.futures;

import app.concurrent.FutureBase;
import com.google.common.util.concurrent.ListenableFuture;

/** A future set from outside: with a value, an exception, or by following another future. */
public final class SettableResult extends FutureBase {
    @Override
    public boolean set(Object result) {
        return super.set(result);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture<?> future) {
        return super.setFuture(future);
    }
}
