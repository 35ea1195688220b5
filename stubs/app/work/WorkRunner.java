// Stand-in for WorkManager's WorkerWrapper as its cancellation listener (DispatchTask kind 8, an R8-merged
// lambda) reads it: the listener reads the package-private mWorkerResultFuture and, inside it,
// AbstractFuture's private value/Cancellation, which work-runtime 2.8.1 (served, in the pom) doesn't let
// app code reach. resultFuture ends with the worker's result.
package app.work;

import app.futures.SettableResult;

/** The result future of one work run; cancelling it stops the worker's own future. */
public final class WorkRunner {
    public final SettableResult resultFuture = new SettableResult();
}
