// Stand-in for WorkManager's WorkForegroundRunnable as its listener (DispatchTask kind 12, an R8-merged
// lambda) reads it: mFuture and mWorker are package-private in the served work-runtime 2.8.1, and the
// future's value/Cancellation private. It gets a worker's foreground info before the worker runs.
package app.foreground;

import app.futures.SettableResult;
import com.google.common.util.concurrent.ListenableFuture;

/** The worker whose foreground info is wanted and the future that ends once it is known. */
public final class ForegroundUpdater {
    public final SettableResult future = new SettableResult();
    public final Worker worker;

    public ForegroundUpdater(Worker worker) {
        this.worker = worker;
    }

    /** The part of ListenableWorker used here. */
    public interface Worker {
        ListenableFuture<?> getForegroundInfoAsync();
    }
}
