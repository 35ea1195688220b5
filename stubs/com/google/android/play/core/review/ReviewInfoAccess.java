// Same-package accessor for Play Core review's ReviewInfo (review 2.0.1): reaches its package-private
// zza() (the confirmation PendingIntent) and zzb() (whether the flow is a no-op); no public API exists.
package com.google.android.play.core.review;

import android.app.PendingIntent;

/** Reads the two values of a ReviewInfo that launching the review flow needs. */
public final class ReviewInfoAccess {
    private ReviewInfoAccess() {
    }

    public static PendingIntent confirmationIntent(ReviewInfo info) {
        return info.zza();
    }

    public static boolean isNoOp(ReviewInfo info) {
        return info.zzb();
    }
}
