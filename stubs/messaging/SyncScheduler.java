// Stands in for firebase-messaging's TopicsSubscriber (schedules the topic sync with the backend).
package messaging;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs the topic sync once after a delay; syncScheduled is true from scheduling until the sync ran. */
public final class SyncScheduler {
    public final TokenStore tokenStore;
    public boolean syncScheduled;
    private final ScheduledExecutorService executor;
    private final Runnable sync;

    public SyncScheduler(TokenStore tokenStore, ScheduledExecutorService executor, Runnable sync) {
        this.tokenStore = tokenStore;
        this.executor = executor;
        this.sync = sync;
    }

    public synchronized void scheduleSync(long delaySeconds) {
        syncScheduled = true;
        executor.schedule(() -> {
            try {
                sync.run();
            } finally {
                synchronized (SyncScheduler.this) {
                    syncScheduled = false;
                }
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }
}
