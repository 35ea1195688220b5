// Stands in for WorkManager's WorkerWrapper (runs one worker; resultFuture ends with the worker's result).
package app.work;

import app.futures.SettableResult;

/** The result future of one work run; cancelling it stops the worker's own future. */
public final class WorkRunner {
    public final SettableResult resultFuture = new SettableResult();
}
