// Stand-in for datatransport's EventInternal as the SQLiteEventStore cluster passes it around (the store
// stand-in's private persist/loadEvents and TaskWrapper's copy of its private loadBatch lambda). Pointing
// the cluster at the real EventInternal, PersistedEvent, TransportContext and WorkScheduler (public in the
// served transport-runtime 3.1.8) would mean rewriting the store stand-in and about 20 first-commit lines
// of TaskWrapper, ApiResponseTask and MultiTaskRunner, well over these files' share of the line budget. A
// stored event and its builder.
package app.eventstore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** One event as kept by the event store: transport name, payload, times and metadata. */
public final class EventInternal {
    public final String transportName;
    public final byte[] payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Integer code;
    private final Map<String, String> metadata;

    public EventInternal(String transportName, byte[] payload, long eventMillis, long uptimeMillis,
            Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.code = code;
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public Map<String, String> metadata() {
        return metadata;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.transportName = transportName;
        builder.payload = payload;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        builder.code = code;
        builder.metadata.putAll(metadata);
        return builder;
    }

    /** Mutable copy of an event; build() makes the immutable event again. */
    public static final class Builder {
        public String transportName;
        public byte[] payload;
        public long eventMillis;
        public long uptimeMillis;
        public Integer code;
        final Map<String, String> metadata = new HashMap<>();

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value == null ? "" : value);
            return this;
        }

        public EventInternal build() {
            if (transportName == null) {
                throw new IllegalStateException("Missing required properties: transportName");
            }
            return new EventInternal(transportName, payload, eventMillis, uptimeMillis, code, metadata);
        }
    }
}
