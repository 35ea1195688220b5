// Stand-in for Room's MultiInstanceInvalidationClient: internal in the served room-runtime 2.5.0 (Kotlin
// code outside Room can't name it). Shares invalidations between instances of a database; its service is
// the real IMultiInstanceInvalidationService.
package app.invalidation;

import androidx.room.IMultiInstanceInvalidationService;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Connects to the invalidation service; setUpRunnable registers its observer with the tracker once the
 * service is bound, removeObserverRunnable takes it away again when the service goes.
 */
public final class MultiInstanceClient {
    public final InvalidationTracker tracker;
    public final Executor executor;
    public volatile IMultiInstanceInvalidationService service;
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
