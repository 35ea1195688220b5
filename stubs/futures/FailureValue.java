// Stand-in for AbstractFuture.Failure of concurrent-futures/WorkManager (private in the served libraries):
// the value a future holds once it failed.
package futures;

public final class FailureValue {
    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }
}
