// Stand-in for kotlinx.coroutines.internal.DispatchedContinuation (internal in the served
// kotlinx-coroutines-core 1.7.3): an intercepted continuation that the caller resumes (CoroutineBridge
// passes it to the real resumeCancellableWith).
package suspending;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class SuspendedCall implements Continuation<Object> {
    public final Continuation<Object> continuation;

    public SuspendedCall(Continuation<Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
