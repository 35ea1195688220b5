// Stand-in for AbstractFuture.Cancellation of concurrent-futures/WorkManager (private in both served
// libraries, concurrent-futures 1.1.0 and work-runtime 2.8.1): the value of a cancelled future, which
// DispatchTask kinds 8 and 12 test for.
package app.futures;

/** Stored as the value of a cancelled future. */
public final class CancelledState {
    public final boolean wasInterrupted;
    public final Throwable cause;

    public CancelledState(boolean wasInterrupted, Throwable cause) {
        this.wasInterrupted = wasInterrupted;
        this.cause = cause;
    }
}
