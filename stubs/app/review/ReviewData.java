// Stands in for Play Core's ReviewInfo as the review-flow launcher reads it (its accessors are package-private).
package app.review;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewInfoAccess;

/** What a review-flow request returned: the confirmation intent, or a no-op flow. */
public final class ReviewData {
    private final PendingIntent confirmationIntent;
    private final boolean noOp;

    public ReviewData(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }

    /** The values of the ReviewInfo Play Core returned. */
    public static ReviewData of(ReviewInfo info) {
        return new ReviewData(ReviewInfoAccess.confirmationIntent(info), ReviewInfoAccess.isNoOp(info));
    }

    public PendingIntent confirmationIntent() {
        return confirmationIntent;
    }

    public boolean isNoOp() {
        return noOp;
    }
}
