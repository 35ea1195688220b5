// Stand-in for the R8-merged ClientMetrics builder of datatransport (kind 3 builds client metrics) as the
// copy of SQLiteEventStore's private loadClientMetrics lambda (DroppedEventsAggregator) uses it; it builds
// the MetricsReport stand-in (see there). Drop reasons are the real LogEventDropped.Reason.
package messaging;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason;
import metrics.MetricsReport;

/** Collects dropped counts per log source and a time window, then builds the report. */
public final class ResultBuilder {
    public final int kind;
    private final Map<String, Map<Reason, Long>> dropped = new LinkedHashMap<>();
    private long windowStartMs;
    private long windowEndMs;

    public ResultBuilder(int kind) {
        this.kind = kind;
    }

    public ResultBuilder addDropped(String logSource, Reason reason, long count) {
        Map<Reason, Long> reasons = dropped.get(logSource);
        if (reasons == null) {
            reasons = new LinkedHashMap<>();
            dropped.put(logSource, reasons);
        }
        Long old = reasons.get(reason);
        reasons.put(reason, old == null ? count : old + count);
        return this;
    }

    public ResultBuilder setWindow(long startMs, long endMs) {
        windowStartMs = startMs;
        windowEndMs = endMs;
        return this;
    }

    public MetricsReport build() {
        return new MetricsReport(dropped, windowStartMs, windowEndMs);
    }
}
