// Same-package accessor: reaches Worker's package-private mFuture (work-runtime 2.8.1), the future that
// Worker.startWork hands out and that its runnable (TaskRunner case 7) completes with doWork's result.
package androidx.work;

import androidx.work.impl.utils.futures.SettableFuture;

public final class WorkerAccess {
    private WorkerAccess() {
    }

    public static SettableFuture<ListenableWorker.Result> future(Worker worker) {
        return worker.mFuture;
    }
}
