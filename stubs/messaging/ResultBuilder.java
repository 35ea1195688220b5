// Stands in for datatransport's ClientMetrics.Builder (R8-merged builder; kind 3 builds client metrics).
package messaging;

import java.util.LinkedHashMap;
import java.util.Map;

import metrics.DropReason;
import metrics.MetricsReport;

/** Collects dropped counts per log source and a time window, then builds the report. */
public final class ResultBuilder {
    public final int kind;
    private final Map<String, Map<DropReason, Long>> dropped = new LinkedHashMap<>();
    private long windowStartMs;
    private long windowEndMs;

    public ResultBuilder(int kind) {
        this.kind = kind;
    }

    public ResultBuilder addDropped(String logSource, DropReason reason, long count) {
        Map<DropReason, Long> reasons = dropped.get(logSource);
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
