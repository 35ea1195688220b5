// Stands in for WorkManager's ListenableWorker.Result.Retry.
package app.workresult;

/** The worker asks to be run again later. */
public final class RetryResult {
    @Override
    public boolean equals(Object o) {
        return o instanceof RetryResult;
    }

    @Override
    public int hashCode() {
        return RetryResult.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "Retry";
    }
}
