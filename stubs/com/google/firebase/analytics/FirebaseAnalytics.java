// Stands in for Firebase Analytics' FirebaseAnalytics entry point (the SDK is not available here).
package com.google.firebase.analytics;

import android.content.Context;

/** One analytics instance per process, bound to the application context. */
public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    public final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
