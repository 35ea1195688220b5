// Stands in for the R8-merged executors of firebase-messaging (direct executor and main-thread executor).
package app.exec;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** kind 1 runs each task at once on the calling thread; any other kind posts it to the main thread. */
public final class TaskExecutor implements Executor {
    public final int kind;
    private Handler handler;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (kind == 1) {
            command.run();
            return;
        }
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(command);
    }
}
