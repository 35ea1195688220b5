// Stand-in for datatransport's SQLiteEventStore.Function<Cursor, T> (package-private in the served
// transport-runtime 3.1.8): reads a query result.
package persistence;

/** Reads a cursor and returns what it found. */
public interface CursorFunction {
    Object processCursor(Object cursor);
}
