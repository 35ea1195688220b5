// Stands in for datatransport's EventInternal as DefaultScheduler hands it to a backend for decoration.
package app.transport;

import app.eventstore.EventInternal;

/** An event on its way to the store. */
public final class EventParams {
    public final EventInternal event;

    public EventParams(EventInternal event) {
        this.event = event;
    }
}
