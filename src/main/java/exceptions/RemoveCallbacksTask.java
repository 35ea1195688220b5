/*
 * Cancels a scheduled Runnable by removing it from the ViewHost's handler, so it won't run if it
 * hasn't already.
 */
package exceptions;

import kotlinx.coroutines.DisposableHandle;

public final class RemoveCallbacksTask implements DisposableHandle {
    public final ViewHost callback;
    public final Runnable host;

    public RemoveCallbacksTask(ViewHost viewHost, Runnable runnable) {
        this.callback = viewHost;
        this.host = runnable;
    }

    @Override
    public final void dispose() {
        this.callback.handler.removeCallbacks(this.host);
    }
}
