/*
 * Resumes a waiting coroutine continuation with Unit when it is run as a Runnable, without
 * dispatching it again.
 */
package exceptions;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class ListenerDispatcher implements Runnable {
    public final CancellableContinuation host;
    public final ViewHost listener;

    public ListenerDispatcher(CancellableContinuation task, ViewHost viewHost) {
        this.host = task;
        this.listener = viewHost;
    }

    @Override
    public final void run() {
        // Passes the listener as the dispatcher argument, so the continuation resumes in this
        // thread.
        this.host.resumeUndispatched(this.listener, Unit.INSTANCE);
    }
}
