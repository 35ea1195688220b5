// Stands in for datatransport's SQLiteEventStore.Function<Cursor, T> (reads a query result).
package persistence;

/** Reads a cursor and returns what it found. */
public interface CursorFunction {
    Object processCursor(Object cursor);
}
