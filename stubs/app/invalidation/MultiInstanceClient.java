// Stands in for Room's MultiInstanceInvalidationClient (shares invalidations between instances of a database).
package app.invalidation;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Connects to the invalidation service; setUpRunnable registers its observer with the tracker once the
 * service is bound, removeObserverRunnable takes it away again when the service goes.
 */
public final class MultiInstanceClient {
    public final InvalidationTracker tracker;
    public final Executor executor;
    public volatile InvalidationService service;
    public volatile Set<String> lastInvalidated;
    public final TableObserver observer;
    public final Runnable setUpRunnable;
    public final Runnable removeObserverRunnable;

    public MultiInstanceClient(InvalidationTracker tracker, Executor executor, String[] tables) {
        this.tracker = tracker;
        this.executor = executor;
        this.observer = new RemoteTableObserver(tables, this);
        this.setUpRunnable = () -> {
            if (service != null) {
                tracker.addObserver(observer);
            }
        };
        this.removeObserverRunnable = () -> tracker.removeObserver(observer);
    }
}
