// Stand-in for WorkManager's WorkGenerationalId (WorkManager is not served): the id of one piece of
// work.
package app.work.model;

public final class WorkId {
    public final String workSpecId;

    public WorkId(String workSpecId) {
        this.workSpecId = workSpecId;
    }

    @Override
    public String toString() {
        return workSpecId;
    }
}
