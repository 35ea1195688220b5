// Stand-in for SQLiteEventStore.Metadata (a private class of the served transport-runtime 3.1.8): one row
// of the event_metadata table, a name/value pair of an event.
package app.eventstore;

/** One metadata entry stored with an event. */
public final class Metadata {
    public final String name;
    public final String value;

    public Metadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
