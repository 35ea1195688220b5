// Stands in for datatransport's SynchronizationGuard.CriticalSection.
package app.sync;

/** Work run while the store's synchronization guard is held. */
public interface GuardedTask {
    Object execute();
}
