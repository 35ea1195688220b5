// Stands in for datatransport's DefaultScheduler (stores each event and schedules its upload).
package app.response;

import app.backend.BackendRegistry;
import app.scheduler.SchedulerService;

import java.util.logging.Logger;

import persistence.EventStore;
import scheduling.WorkScheduler;

/** What scheduling an event needs: backends, the store, the upload scheduler and the store's guard. */
public final class ConditionalEvent {
    public static final Logger logger = Logger.getLogger("TransportRuntime.DefaultScheduler");

    public final BackendRegistry backendProvider;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;
    public final SchedulerService scheduler;

    public ConditionalEvent(BackendRegistry backendProvider, EventStore eventStore, WorkScheduler workScheduler,
            SchedulerService scheduler) {
        this.backendProvider = backendProvider;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.scheduler = scheduler;
    }
}
