// Stand-in for datatransport's SQLiteEventStore.Function<SQLiteDatabase, T> (package-private in the served
// transport-runtime 3.1.8): work run on the database.
package app.eventstore;

/** A piece of work run with the open database, returning its result. */
public interface DbFunction {
    Object queryEventsWithMetadata(Object database);
}
