// Stands in for WorkManager's ConstraintTrackingWorker (WorkManager is not available here).
package androidx.work.impl.workers;

import app.futures.SettableResult;

/** Worker that runs its delegate only while its constraints hold; future carries its result. */
public final class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableResult future = new SettableResult();
}
