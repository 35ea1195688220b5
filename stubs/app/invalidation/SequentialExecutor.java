// Stand-in for Room's TransactionExecutor (internal in the served room-runtime 2.5.0), whose task runnable
// is DispatchTask kind 22: runs queued tasks one after another.
package app.invalidation;

import app.dispatch.DispatchTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Queues tasks and hands them to the backing executor one at a time. */
public final class SequentialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SequentialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        // Each task schedules the next one when it ends (DispatchTask 22).
        tasks.offer(new DispatchTask(22, command, this));
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
