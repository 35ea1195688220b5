// Stands in for firebase-messaging's WithinAppServiceConnection.BindRequest (an intent waiting for the service).
package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/** An intent to deliver to the bound service, completed once the service has handled it. */
public final class PendingTask {
    public final Intent intent;
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

    public PendingTask(Intent intent) {
        this.intent = intent;
    }
}
