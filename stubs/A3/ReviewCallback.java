// Stand-in for Play Core review's internal request task (com.google.android.play.core.review.zzf): asks the review service for a ReviewInfo and completes the caller's task with it.
package A3;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Runs the review-flow request of a ReviewClient; source receives the ReviewInfo or the error.
 */
public final class ReviewCallback implements Runnable {

    public final ReviewClient client;
    public final TaskCompletionSource<ReviewInfo> source;
    public final TaskCompletionSource<ReviewInfo> result;

    public ReviewCallback(ReviewClient client, TaskCompletionSource<ReviewInfo> source, TaskCompletionSource<ReviewInfo> result) {
        this.client = client;
        this.source = source;
        this.result = result;
    }

    @Override
    public void run() {
        ReviewClient.logger.debug("requestInAppReview (%s)", new Object[]{client.packageName});
        ReviewManagerFactory.create(client.context).requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                result.trySetResult(task.getResult());
            } else {
                result.trySetException(task.getException());
            }
        });
    }
}
