// Stands in for concurrent-futures' AbstractFuture.Failure: the value a future holds once it failed.
package futures;

public final class FailureValue {
    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }
}
