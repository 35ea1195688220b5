// Stand-in for WorkManager's ExecutionListener (WorkManager is not served): told when a piece of
// work finished and whether it needs to be rescheduled.
package app.work;

import app.work.model.WorkId;

public interface WorkProcessor {
    void onExecuted(WorkId id, boolean needsReschedule);
}
