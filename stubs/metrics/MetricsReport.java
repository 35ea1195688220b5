// Stand-in for datatransport's ClientMetrics as SQLiteEventStore's private loadClientMetrics
// (MultiTaskRunner kind 5) returns it: the code reads R8's inlined DEFAULT_INSTANCE field (initMarker),
// private in the served transport-runtime 3.1.8. Dropped-event counts per log source.
package metrics;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Dropped-event counts per log source and reason, for one reporting window. */
public final class MetricsReport {
    /** The empty report (ClientMetrics.getDefaultInstance()). */
    public static final MetricsReport initMarker =
            new MetricsReport(Collections.<String, Map<LogEventDropped.Reason, Long>>emptyMap(), 0L, 0L);

    public final Map<String, Map<LogEventDropped.Reason, Long>> droppedBySource;
    public final long windowStartMs;
    public final long windowEndMs;

    public MetricsReport(Map<String, Map<LogEventDropped.Reason, Long>> droppedBySource, long windowStartMs, long windowEndMs) {
        this.droppedBySource = Collections.unmodifiableMap(new LinkedHashMap<>(droppedBySource));
        this.windowStartMs = windowStartMs;
        this.windowEndMs = windowEndMs;
    }
}
