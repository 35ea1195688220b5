// Stands in for firebase-components' events.EventHandler.
package app.bus;

/** Receives published events. */
public interface EventHandler {
    void handle(Event event);
}
