// Stand-in for the cursor lambda of datatransport's SQLiteEventStore.loadClientMetrics (private lambda of
// the served transport-runtime 3.1.8); the drop reasons are the real LogEventDropped.Reason.
package aggregation;

import android.database.Cursor;

import java.util.Map;

import messaging.ResultBuilder;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason;
import persistence.CursorFunction;
import persistence.EventStore;

/**
 * Reads rows of (log_source, reason, events_dropped_count), keeps them in counts by source, and builds
 * the report for the window from the last metrics upload until now.
 */
public final class DroppedEventsAggregator implements CursorFunction {
    private final EventStore store;
    private final Map<Object, Object> counts;
    private final ResultBuilder builder;
    public final int kind;

    public DroppedEventsAggregator(EventStore store, Map<Object, Object> counts, ResultBuilder builder, int kind) {
        this.store = store;
        this.counts = counts;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object processCursor(Object cursor) {
        Cursor rows = (Cursor) cursor;
        while (rows.moveToNext()) {
            String logSource = rows.getString(0);
            Reason reason = convertToReason(rows.getInt(1));
            long count = rows.getLong(2);
            @SuppressWarnings("unchecked")
            Map<Reason, Long> perSource = (Map<Reason, Long>) counts.get(logSource);
            if (perSource == null) {
                perSource = new java.util.LinkedHashMap<>();
                counts.put(logSource, perSource);
            }
            perSource.merge(reason, count, Long::sum);
            builder.addDropped(logSource, reason, count);
        }
        long since = (Long) EventStore.tryWithCursor(
                store.database().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        new String[0]),
                c -> ((Cursor) c).moveToNext() ? ((Cursor) c).getLong(0) : 0L);
        builder.setWindow(since, store.clock.getTime());
        return builder.build();
    }

    /** The reason stored under number, or REASON_UNKNOWN for a number not listed (SQLiteEventStore.convertToReason). */
    private static Reason convertToReason(int number) {
        for (Reason reason : Reason.values()) {
            if (reason.getNumber() == number) {
                return reason;
            }
        }
        return Reason.REASON_UNKNOWN;
    }
}
