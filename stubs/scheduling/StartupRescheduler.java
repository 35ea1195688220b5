// Stands in for datatransport's WorkInitializer (reschedules pending uploads at start-up).
package scheduling;

import persistence.EventStore;

/** Event store and scheduler used to reschedule every context that still has events. */
public final class StartupRescheduler {
    public final EventStore eventStore;
    public final WorkScheduler scheduler;

    public StartupRescheduler(EventStore eventStore, WorkScheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
