package app.listeners;

import com.syrania.choli.buy.rent.Activity.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener of the in-app review flow. onComplete never reads the task.
 */
public final class MainNavigationListener implements OnCompleteListener {
    public final void onComplete(Task data) {
        int i = MainActivity.defaultValue;
    }
}
