// Stand-in for datatransport's AutoValue_PersistedEvent (package-private in the served transport-runtime
// 3.1.8): the concrete PersistedEvent.
package app.eventstore;

import transport.DeliveryContext;

/** Immutable PersistedEvent. */
public final class StoredEvent extends PersistedEvent {
    /**
     * Unlike AutoValue_PersistedEvent, this class defines no equals, hashCode or toString, so
     * events compare only by identity.
     */
    private final long id;
    private final DeliveryContext context;
    private final EventInternal event;

    public StoredEvent(long id, DeliveryContext context, EventInternal event) {
        if (context == null) {
            throw new NullPointerException("Null transportContext");
        }
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public DeliveryContext context() {
        return context;
    }

    @Override
    public EventInternal event() {
        return event;
    }
}
