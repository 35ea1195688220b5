// Stands in for datatransport's ClientMetrics (dropped-event counts per log source).
package metrics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Dropped-event counts per log source and reason, for one reporting window. */
public final class MetricsReport {
    /** The empty report (ClientMetrics.getDefaultInstance()). */
    public static final MetricsReport initMarker =
            new MetricsReport(Collections.<String, Map<DropReason, Long>>emptyMap(), 0L, 0L);

    public final Map<String, Map<DropReason, Long>> droppedBySource;
    public final long windowStartMs;
    public final long windowEndMs;

    public MetricsReport(Map<String, Map<DropReason, Long>> droppedBySource, long windowStartMs, long windowEndMs) {
        this.droppedBySource = Collections.unmodifiableMap(new LinkedHashMap<>(droppedBySource));
        this.windowStartMs = windowStartMs;
        this.windowEndMs = windowEndMs;
    }
}
