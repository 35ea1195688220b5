// Stand-in for kotlinx.coroutines.DisposableHandle (kotlinx-coroutines is not served).
package async;

public interface Cancellable {
    void cancel();
}
