// Stand-in for the Firebase measurement SDK's worker scheduler (zzga; play-services-measurement is not
// served): one worker thread that measurement work runs on, with the checks that a call is on it.
package app.events;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class EventSender extends AnalyticsComponent {
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Measurement Worker");
        worker = t;
        return t;
    });

    public final void run(Runnable task) {
        executor.execute(task);
    }

    public final FutureTask submitCallable(Callable callable) {
        FutureTask task = new FutureTask(callable);
        if (Thread.currentThread() == worker) {
            task.run();
        } else {
            executor.execute(task);
        }
        return task;
    }

    /** Throws unless called on the worker thread. */
    public final void checkOnThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** Record access is only allowed on the worker thread too. */
    public final void checkAccess() {
        checkOnThread();
    }
}
