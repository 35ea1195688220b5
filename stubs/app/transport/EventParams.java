// Stand-in for datatransport's EventInternal as DefaultScheduler's private lambda (ApiResponseTask case 0)
// hands it to a backend for decoration; it wraps the EventInternal stand-in of the SQLiteEventStore cluster
// (see that file).
package app.transport;

import app.eventstore.EventInternal;

/** An event on its way to the store. */
public final class EventParams {
    public final EventInternal event;

    public EventParams(EventInternal event) {
        this.event = event;
    }
}
