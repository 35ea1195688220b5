// Stands in for WorkManager's WorkForegroundRunnable (gets a worker's foreground info before it runs).
package app.foreground;

import app.futures.SettableResult;
import app.listenable.ListenableTask;

/** The worker whose foreground info is wanted and the future that ends once it is known. */
public final class ForegroundUpdater {
    public final SettableResult future = new SettableResult();
    public final Worker worker;

    public ForegroundUpdater(Worker worker) {
        this.worker = worker;
    }

    /** The part of ListenableWorker used here. */
    public interface Worker {
        ListenableTask getForegroundInfoAsync();
    }
}
