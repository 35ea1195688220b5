// Stand-in for datatransport's EventStoreConfig as SQLiteEventStore's private lambdas read it: R8 inlined
// its getters to the private fields of AutoValue_EventStoreConfig (package-private in the served
// transport-runtime 3.1.8). Limits of the local event store.
package persistence;

/** Size, batch and age limits of the event store. */
public final class EventStoreConfig {
    /** The defaults datatransport uses: 10 MB, 200 events a batch, 10 s lock timeout, 7 days. */
    public static final EventStoreConfig DEFAULT =
            new EventStoreConfig(10 * 1024 * 1024L, 200, 10000, 7L * 24 * 60 * 60 * 1000, 80 * 1024);

    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long cleanupAgeMs;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs,
            long cleanupAgeMs, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.cleanupAgeMs = cleanupAgeMs;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }
}
