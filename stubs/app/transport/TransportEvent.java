// Stand-in for datatransport's TransportContext as DefaultScheduler's private lambda (ApiResponseTask case
// 0) receives it; it wraps the DeliveryContext stand-in of the SQLiteEventStore cluster.
package app.transport;

import transport.DeliveryContext;

/** The transport context an event is scheduled for. */
public final class TransportEvent {
    public final DeliveryContext context;

    public TransportEvent(DeliveryContext context) {
        this.context = context;
    }

    public String getBackendName() {
        return context.backendName();
    }
}
