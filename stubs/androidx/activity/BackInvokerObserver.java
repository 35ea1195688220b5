// Stands in for activity's back-invoked wiring (ComponentActivity registering its OnBackPressedDispatcher
// with the platform OnBackInvokedDispatcher on API 33+; activity 1.2.4 has no such code).
package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** From ON_CREATE to ON_DESTROY, predictive back on API 33+ goes to the activity's back dispatcher. */
public final class BackInvokerObserver implements LifecycleEventObserver {
    private final OnBackPressedDispatcher dispatcher;
    private final ComponentActivity activity;
    private OnBackInvokedCallback callback;

    public BackInvokerObserver(OnBackPressedDispatcher dispatcher, ComponentActivity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (Build.VERSION.SDK_INT < 33 || dispatcher == null) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE && callback == null) {
            callback = dispatcher::onBackPressed;
            activity.getOnBackInvokedDispatcher()
                    .registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
        } else if (event == Lifecycle.Event.ON_DESTROY && callback != null) {
            activity.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(callback);
            callback = null;
        }
    }
}
