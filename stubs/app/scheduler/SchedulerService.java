// Stands in for datatransport's SynchronizationGuard (runs work on the event store under one lock).
package app.scheduler;

import app.sync.GuardedTask;

/** Runs critical sections one at a time. */
public final class SchedulerService {
    private final Object lock = new Object();

    public Object runCriticalSection(GuardedTask task) {
        synchronized (lock) {
            return task.execute();
        }
    }
}
