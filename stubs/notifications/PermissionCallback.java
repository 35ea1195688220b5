// Stand-in for OneSignal's Java continuation helper (com.onesignal.Continue): receives the answer of the suspending requestPermission call.
package notifications;

import android.util.Log;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Logs whether the user allowed notifications. */
public final class PermissionCallback implements Continuation<Boolean> {

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        if (result instanceof Result.Failure) {
            Log.w("OneSignal", "requestPermission failed", ((Result.Failure) result).exception);
        } else {
            Log.d("OneSignal", "Notification permission granted: " + result);
        }
    }
}
