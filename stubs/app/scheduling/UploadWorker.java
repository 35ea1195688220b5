// Stand-in for datatransport's Uploader as the copies of its private lambdas (TaskWrapper kinds 1 and 2)
// read it: eventStore and clientHealthMetricsStore are private in the served transport-runtime 3.1.8. Sends
// stored events; holds the event and metrics stores.
package app.scheduling;

import persistence.EventStore;

/** The uploader's two stores: pending events and client-health metrics (one database in datatransport). */
public final class UploadWorker {
    public final EventStore eventStore;
    public final EventStore metricsStore;

    public UploadWorker(EventStore eventStore, EventStore metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
