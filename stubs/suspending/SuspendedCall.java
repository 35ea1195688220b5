// Stand-in for kotlinx.coroutines.internal.DispatchedContinuation (kotlinx-coroutines is not
// served): an intercepted continuation that the caller resumes.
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
