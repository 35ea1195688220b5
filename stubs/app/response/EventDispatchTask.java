// Stand-in for DefaultScheduler's critical-section lambda (a private lambda of the served transport-runtime
// 3.1.8, R8 kind 0); a real SynchronizationGuard.CriticalSection: persist the event, then schedule an
// upload for its context.
package app.response;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection;
import app.transport.EventParams;
import app.transport.TransportEvent;

/** Stores one decorated event and schedules its context's upload (first attempt). */
public final class EventDispatchTask implements CriticalSection<Object> {
    private final ConditionalEvent scheduler;
    private final TransportEvent context;
    private final EventParams event;
    public final int kind;

    public EventDispatchTask(ConditionalEvent scheduler, TransportEvent context, EventParams event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        scheduler.eventStore.persist(context.context, event.event);
        scheduler.workScheduler.schedule(context.context, 1);
        return null;
    }
}
