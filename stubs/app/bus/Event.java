// Stands in for firebase-components' events.Event.
package app.bus;

/** An event: its type and payload. */
public final class Event {
    public final Class<?> type;
    public final Object payload;

    public Event(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
