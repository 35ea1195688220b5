// Stand-in for WorkManager's SerialExecutorImpl as its package-private Task (DispatchTask kind 19) uses it:
// scheduleNext() is package-private in the served work-runtime 2.8.1. Runs tasks one after another on a
// backing executor.
package app.serial;

import app.dispatch.DispatchTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Queues tasks and hands them to the backing executor one at a time. */
public final class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        // Each task schedules the next one when it ends (DispatchTask 19).
        tasks.add(new DispatchTask(19, this, command));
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
