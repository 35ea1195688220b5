// Stands in for datatransport's SQLiteEventStore.Function<SQLiteDatabase, T> (work run on the database).
package app.eventstore;

/** A piece of work run with the open database, returning its result. */
public interface DbFunction {
    Object queryEventsWithMetadata(Object database);
}
