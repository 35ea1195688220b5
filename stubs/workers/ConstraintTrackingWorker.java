// Stand-in for WorkManager's ConstraintTrackingWorker as its delegate-result listener (DispatchTask kind 14,
// an R8-merged lambda) reads it: lock, areConstraintsUnmet and future are private in the served
// work-runtime 2.8.1, so the real class can't be used there; kept off the real name so it doesn't shadow it.
package workers;

import app.futures.SettableResult;

/** Worker that runs its delegate only while its constraints hold; future carries its result. */
public final class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableResult future = new SettableResult();
}
