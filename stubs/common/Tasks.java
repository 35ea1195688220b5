// Stand-in for com.google.mlkit.common.sdkinternal.MLTaskExecutor (ML Kit is not served): runs
// callables on a background thread and hands back a play-services Task of their result.
package common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Tasks {
    private static final Tasks INSTANCE = new Tasks();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Tasks() {
    }

    public static Tasks getInstance() {
        return INSTANCE;
    }

    public static Task schedule(Callable callable) {
        TaskCompletionSource source = new TaskCompletionSource();
        EXECUTOR.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
