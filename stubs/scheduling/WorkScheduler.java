// Stand-in for datatransport's WorkScheduler as the stand-ins of the SQLiteEventStore cluster use it: it
// schedules the DeliveryContext stand-in (see EventInternal for why the cluster keeps stand-ins). Schedules
// an upload for a transport context.
package scheduling;

import transport.DeliveryContext;

/** Schedules delivery of the events stored for a context. */
public interface WorkScheduler {
    void schedule(DeliveryContext context, int attemptNumber);
}
