// Stand-in for the holder of the event store that the copy of SQLiteEventStore's private resetClientMetrics
// lambda (MultiTaskRunner kind 7) reads; in the served transport-runtime 3.1.8 that store sits in
// Uploader's private clientHealthMetricsStore field. Holds the event store it resets.
package scheduling;

import persistence.EventStore;

/** Owner of the event store whose dropped-event metrics are reset after an upload. */
public final class MetricsUploader {
    public final EventStore eventStore;

    public MetricsUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
