// Stands in for a row of datatransport's event_metadata table (name/value pair of an event).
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
