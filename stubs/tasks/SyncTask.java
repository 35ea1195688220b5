// Stand-in for a play-services-tasks internal listener holder (Firebase/gms internals; the real
// fields are private): dispatch() delivers the pending task event to its listener.
package tasks;

public interface SyncTask {
    void dispatch();
}
