// Stand-in for a play-services-tasks internal completion listener (its fields are private in the
// real library): the lock and the listener task it dispatches under that lock.
package tasks;

public final class SyncHolder {
    public final Object lock = new Object();
    public SyncTask task;

    public SyncHolder(SyncTask task) {
        this.task = task;
    }
}
