// Stand-in for datatransport's SQLiteEventStore: MultiTaskRunner, TaskWrapper and ApiResponseTask hold
// copies of its private lambdas, which use its package-private getDb and tryWithCursor and its private
// loadEvents, clock and config (served transport-runtime 3.1.8). The on-device queue of analytics events;
// also the store's real SynchronizationGuard.
package persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import app.eventstore.EventInternal;
import app.eventstore.PersistedEvent;
import app.eventstore.StoredEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import transport.DeliveryContext;

/**
 * Event store on SQLite, with the tables datatransport uses: events, event_metadata,
 * transport_contexts, log_event_dropped and global_log_event_state. It is also the store's guard
 * (SynchronizationGuard): a critical section runs inside one database transaction.
 */
public final class EventStore implements SynchronizationGuard {
    public final Clock clock;
    public final EventStoreConfig config;
    private final SQLiteOpenHelper openHelper;

    public EventStore(SQLiteOpenHelper openHelper, Clock clock, EventStoreConfig config) {
        this.openHelper = openHelper;
        this.clock = clock;
        this.config = config;
    }

    public SQLiteDatabase database() {
        // The library retries opening the database while it is locked, until the configured
        // timeout, before giving up; this stub calls getWritableDatabase once.
        return openHelper.getWritableDatabase();
    }

    /** Runs work in a transaction that commits only when work returns normally. */
    @Override
    public <T> T runCriticalSection(CriticalSection<T> work) {
        SQLiteDatabase db = database();
        // The library's guard retries beginning the transaction while the database is locked and
        // throws a SynchronizationException after the configured timeout; this stub begins it once
        // and lets any lock error propagate.
        db.beginTransaction();
        try {
            T result = work.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Runs function on cursor and always closes the cursor afterwards. */
    public static Object tryWithCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.processCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** "(1,2,3)" for the ids 1, 2 and 3. */
    public static String toIdList(Iterable<?> ids) {
        StringBuilder builder = new StringBuilder("(");
        Iterator<?> iterator = ids.iterator();
        while (iterator.hasNext()) {
            builder.append(((PersistedEvent) iterator.next()).id());
            if (iterator.hasNext()) {
                builder.append(',');
            }
        }
        builder.append(')');
        return builder.toString();
    }

    /** Adds count to the dropped total of logSource for reason, creating the row when missing. */
    public void recordDropped(long count, Reason reason, String logSource) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            String[] args = {logSource, Integer.toString(reason.getNumber())};
            boolean exists = (Boolean) tryWithCursor(
                    db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args),
                    cursor -> ((Cursor) cursor).getCount() > 0);
            if (!exists) {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.getNumber());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            } else {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                        + " WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.getNumber()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void recordDroppedEvents(int count, Reason reason, String logSource) {
        recordDropped(count, reason, logSource);
    }

    /** Stores event for context (creating the context row when new); returns the event's row id. */
    public long persist(DeliveryContext context, EventInternal event) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            Long contextId = contextId(db, context);
            if (contextId == null) {
                ContentValues record = new ContentValues();
                record.put("backend_name", context.backendName());
                record.put("priority", PriorityMapping.toInt(context.priority()));
                record.put("next_request_ms", 0);
                if (context.extras() != null) {
                    record.put("extras", Base64.encodeToString(context.extras(), Base64.DEFAULT));
                }
                contextId = db.insert("transport_contexts", null, record);
            }
            ContentValues values = new ContentValues();
            values.put("context_id", contextId);
            values.put("transport_name", event.transportName);
            values.put("timestamp_ms", event.eventMillis);
            values.put("uptime_ms", event.uptimeMillis);
            // The library first checks the database size against config and, when the store is
            // full, records the event as dropped and returns -1; it also splits payloads too large
            // for one row into a separate table. This stub always inserts the whole payload
            // inline.
            values.put("payload", event.payload);
            values.put("code", event.code);
            values.put("num_attempts", 0);
            long id = db.insert("events", null, values);
            for (java.util.Map.Entry<String, String> entry : event.metadata().entrySet()) {
                ContentValues metadata = new ContentValues();
                metadata.put("event_id", id);
                metadata.put("name", entry.getKey());
                metadata.put("value", entry.getValue());
                db.insert("event_metadata", null, metadata);
            }
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /** Up to limit events stored for context, oldest rows first. */
    public List<PersistedEvent> loadEvents(SQLiteDatabase db, DeliveryContext context, int limit) {
        List<PersistedEvent> events = new ArrayList<>();
        Long contextId = contextId(db, context);
        if (contextId == null) {
            return events;
        }
        tryWithCursor(db.query("events",
                new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload", "code"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit)),
                cursor -> {
                    Cursor rows = (Cursor) cursor;
                    while (rows.moveToNext()) {
                        EventInternal.Builder builder = new EventInternal.Builder();
                        builder.transportName = rows.getString(1);
                        builder.eventMillis = rows.getLong(2);
                        builder.uptimeMillis = rows.getLong(3);
                        builder.payload = rows.getBlob(4);
                        builder.code = rows.isNull(5) ? null : rows.getInt(5);
                        // The library also reads each event's event_metadata rows into the event
                        // it returns; events loaded here carry no metadata.
                        events.add(new StoredEvent(rows.getLong(0), context, builder.build()));
                    }
                    return null;
                });
        return events;
    }

    private static Long contextId(SQLiteDatabase db, DeliveryContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        List<String> args = new ArrayList<>();
        args.add(context.backendName());
        args.add(String.valueOf(PriorityMapping.toInt(context.priority())));
        if (context.extras() != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(context.extras(), Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        return (Long) tryWithCursor(db.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null),
                cursor -> ((Cursor) cursor).moveToNext() ? ((Cursor) cursor).getLong(0) : null);
    }
}
