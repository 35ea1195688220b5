// Stand-in for Play Core's internal service connection (com.google.android.play.core.review.internal.zzt): the background thread on which review-service requests run.
package app.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/** Owns the thread and handler the review requests are posted to. */
public final class ServiceConnector {

    public final Context context;
    private Handler handler;

    public ServiceConnector(Context context) {
        this.context = context;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ReviewService", android.os.Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
