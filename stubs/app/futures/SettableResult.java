// Stands in for WorkManager's SettableFuture.
package app.futures;

import app.concurrent.FutureBase;
import app.listenable.ListenableTask;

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
    public boolean setFuture(ListenableTask future) {
        return super.setFuture(future);
    }
}
