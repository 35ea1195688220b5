package analytics;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.syrania.choli.buy.rent.MyApplication;

/**
 * Completion listener of the push-token fetch started in MyApplication (kind 3): the token is kept
 * in MyApplication.appTag, from where sign-in sends it and MainActivity re-posts it when it
 * changed.
 */
public final class AnalyticsEvent implements OnCompleteListener<String> {

    public final int kind;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("DEV_LOG", "Fetching FCM registration token failed", task.getException());
            return;
        }
        MyApplication.appTag = task.getResult();
        Log.d("DEV_LOG", "FCM token received");
    }
}
