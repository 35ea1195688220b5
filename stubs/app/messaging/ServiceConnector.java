// Stands in for firebase-messaging's WithinAppServiceConnection (delivers an intent to the app's messaging service).
package app.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Hands a broadcast intent to the app's own "com.google.firebase.MESSAGING_EVENT" service. */
public final class ServiceConnector {
    public static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

    private ServiceConnector() {
    }

    /** Starts the in-app messaging service with intent; fails when the app declares no such service. */
    public static Task<Object> connect(Context context, Intent intent) {
        Intent service = new Intent(ACTION).setPackage(context.getPackageName());
        service.putExtra("wrapped_intent", new Intent(intent));
        try {
            ComponentName started = context.startService(service);
            if (started == null) {
                return Tasks.forException(new IllegalStateException("Messaging service not found"));
            }
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
