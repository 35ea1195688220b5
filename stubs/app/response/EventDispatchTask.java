// Stands in for datatransport's DefaultScheduler critical section (R8 lambda, kind 0): persist the event,
// then schedule an upload for its context.
package app.response;

import app.sync.GuardedTask;
import app.transport.EventParams;
import app.transport.TransportEvent;

/** Stores one decorated event and schedules its context's upload (first attempt). */
public final class EventDispatchTask implements GuardedTask {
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
