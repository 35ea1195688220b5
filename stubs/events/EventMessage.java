// Stand-in for com.google.firebase.events.Event (Firebase is not served): one event and its payload.
package events;

public final class EventMessage {
    public final Object payload;

    public EventMessage(Object payload) {
        this.payload = payload;
    }
}
