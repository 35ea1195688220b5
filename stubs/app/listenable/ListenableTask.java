// Stands in for Guava's ListenableFuture as used by WorkManager.
package app.listenable;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future that runs listeners once it is done. */
public interface ListenableTask extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}
