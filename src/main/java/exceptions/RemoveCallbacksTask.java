package exceptions;

import async.Cancellable;

public final class RemoveCallbacksTask implements Cancellable {
    public final ViewHost callback;
    public final Runnable host;

    public RemoveCallbacksTask(ViewHost viewHost, Runnable runnable) {
        this.callback = viewHost;
        this.host = runnable;
    }

    @Override
    public final void cancel() {
        this.callback.handler.removeCallbacks(this.host);
    }
}
