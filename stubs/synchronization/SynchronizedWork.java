// Stands in for datatransport's SynchronizationGuard.CriticalSection.
package synchronization;

/** Work run while the store's synchronization guard is held. */
public interface SynchronizedWork {
    Object execute();
}
