// Stand-in for com.google.firebase.events.EventHandler (Firebase is not served).
package events;

public interface EventCallback {
    void onEvent(EventMessage event);
}
