// Stand-in for datatransport's PersistedEvent as SQLiteEventStore's private loadEvents (stand-in
// EventStore) hands it out; see EventInternal for why the cluster keeps stand-ins. An event with its row id
// and transport context.
package app.eventstore;

import transport.DeliveryContext;

/** An event read back from the store, with the id of its row. */
public abstract class PersistedEvent {
    public abstract long id();

    public abstract DeliveryContext context();

    public abstract EventInternal event();
}
