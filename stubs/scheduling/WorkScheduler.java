// Stands in for datatransport's WorkScheduler (schedules an upload for a transport context).
package scheduling;

import transport.DeliveryContext;

/** Schedules delivery of the events stored for a context. */
public interface WorkScheduler {
    void schedule(DeliveryContext context, int attemptNumber);
}
