// Stand-in for datatransport's WorkInitializer as its private lambda (MultiTaskRunner's default kind) reads
// it: store and scheduler are private in the served transport-runtime 3.1.8. Reschedules pending uploads at
// start-up.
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
