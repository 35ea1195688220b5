// Stand-in for datatransport's DefaultScheduler as its private lambda (ApiResponseTask case 0) reads it:
// its backend registry, store, work scheduler, guard and LOGGER are private in the served transport-runtime
// 3.1.8. The guard is the real SynchronizationGuard.
package app.response;

import app.backend.BackendRegistry;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.logging.Logger;

import persistence.EventStore;
import scheduling.WorkScheduler;

/** What scheduling an event needs: backends, the store, the upload scheduler and the store's guard. */
public final class ConditionalEvent {
    public static final Logger logger = Logger.getLogger("TransportRuntime.DefaultScheduler");

    public final BackendRegistry backendProvider;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;
    public final SynchronizationGuard scheduler;

    public ConditionalEvent(BackendRegistry backendProvider, EventStore eventStore, WorkScheduler workScheduler,
            SynchronizationGuard scheduler) {
        this.backendProvider = backendProvider;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.scheduler = scheduler;
    }
}
