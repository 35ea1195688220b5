// Stands in for datatransport's TransportBackend.decorate (adds backend metadata to an event).
package app.transform;

import app.transport.EventParams;

/** Returns the event with the backend's own metadata added. */
public interface EventTransformer {
    EventParams transform(EventParams input);
}
