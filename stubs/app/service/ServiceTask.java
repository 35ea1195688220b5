// Stand-in for Play Core's internal service task (com.google.android.play.core.review.internal.zzj): runs one request on the service connection and fails its task when the request throws.
package app.service;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Runs request on the connection's thread; an exception ends the task with that exception. */
public final class ServiceTask implements Runnable {

    public final ServiceConnector connection;
    public final TaskCompletionSource source;
    public final TaskCompletionSource result;
    public final Runnable request;

    public ServiceTask(ServiceConnector connection, TaskCompletionSource source, TaskCompletionSource result, Runnable request) {
        this.connection = connection;
        this.source = source;
        this.result = result;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            request.run();
        } catch (RuntimeException e) {
            result.trySetException(e);
        }
    }
}
