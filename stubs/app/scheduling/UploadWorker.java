// Stands in for datatransport's Uploader (sends stored events; holds the event and metrics stores).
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
