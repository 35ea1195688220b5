// Stand-in for androidx.work.Worker (WorkManager is not served): a unit of background work; a()
// does the work (doWork), k is the future its result or failure is delivered to.
package androidx.work;

import java.util.concurrent.CompletableFuture;

import worker.WorkResult;

public abstract class Worker {
    public final ResultFuture k = new ResultFuture();

    public abstract WorkResult a();

    /** The settable future of a worker's result (SettableFuture). */
    public static final class ResultFuture extends CompletableFuture<WorkResult> {
        public final boolean j(WorkResult result) {
            return complete(result);
        }

        public final boolean k(Throwable failure) {
            return completeExceptionally(failure);
        }
    }
}
