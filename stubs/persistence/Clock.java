// Stands in for datatransport's time.Clock (wall clock used by the event store).
package persistence;

/** A source of the current time in milliseconds. */
public interface Clock {
    long time();

    /** The system wall clock. */
    Clock WALL = System::currentTimeMillis;
}
