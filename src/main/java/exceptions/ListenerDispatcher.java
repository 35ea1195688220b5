package exceptions;

import async.PendingTask;

public final class ListenerDispatcher implements Runnable {
    public final PendingTask host;
    public final ViewHost listener;

    public ListenerDispatcher(PendingTask task, ViewHost viewHost) {
        this.host = task;
        this.listener = viewHost;
    }

    @Override
    public final void run() {
        this.host.runOn(this.listener);
    }
}
