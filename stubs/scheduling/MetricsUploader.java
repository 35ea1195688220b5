// Stands in for datatransport's client-metrics upload step (holds the event store it resets).
package scheduling;

import persistence.EventStore;

/** Owner of the event store whose dropped-event metrics are reset after an upload. */
public final class MetricsUploader {
    public final EventStore eventStore;

    public MetricsUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
