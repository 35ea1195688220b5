// Stand-in for Play Core review's ReviewManager implementation (com.google.android.play.core.review.zzd), which MainActivity builds around a ReviewClient.
package E4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import A3.ReviewCallback;
import A3.ReviewClient;
import app.common.Holder;
import app.service.ServiceTask;

/**
 * The in-app review manager: delegate is the ReviewClient that requests the review flow, value the
 * main-thread handler results are delivered on; launching the flow uses Play's ReviewManager.
 */
public final class SocketManager extends Holder implements ReviewManager {

    public final Object delegate;

    public SocketManager(ReviewClient client) {
        super(new Handler(Looper.getMainLooper()));
        this.delegate = client;
    }

    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        ReviewClient client = (ReviewClient) delegate;
        if (client.connection == null) {
            return Tasks.forException(new ReviewException(-1));
        }
        TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
        ReviewCallback callback = new ReviewCallback(client, source, source);
        client.connection.getHandler().post(new ServiceTask(client.connection, callback.source, source, callback));
        return source.getTask();
    }

    @Override
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        return ReviewManagerFactory.create(activity).launchReviewFlow(activity, info);
    }
}
