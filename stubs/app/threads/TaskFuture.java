// Stands in for androidx.concurrent's ResolvableFuture.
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
