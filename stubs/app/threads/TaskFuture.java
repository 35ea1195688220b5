// Stand-in for concurrent-futures' ResolvableFuture (public in the served 1.1.0) as DispatchTask kind 7
// uses it: that code sets it through AbstractResolvableFuture's package-private ATOMIC_HELPER and
// complete(), so it extends the FutureBase stand-in.
package app.threads;

import app.concurrent.FutureBase;

/** A future completed from outside with set or setException. */
public final class TaskFuture extends FutureBase {
    @Override
    public boolean set(Object result) {
        return super.set(result);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
