// Stands in for OneSignal's NotificationsManager (notification permission handling).
package com.onesignal.notifications.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.onesignal.core.activities.PermissionsActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Asks for the notification permission and reports whether notifications may be shown. */
public final class NotificationsManager {
    private Context context;

    public void attach(Context context) {
        this.context = context;
    }


    /** Whether the app may post notifications now. */
    public boolean getPermission() {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Suspending call as seen from Java: answers true at once when notifications are already allowed
     * (or no runtime permission exists before API 33); otherwise shows the system prompt through
     * PermissionsActivity and resumes continuation with the user's answer.
     */
    public Object requestPermission(boolean fallbackToSettings, Continuation<? super Boolean> continuation) {
        if (context == null) {
            throw new IllegalStateException("Must call 'initWithContext' before use");
        }
        if (Build.VERSION.SDK_INT < 33
                || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            return getPermission();
        }
        PermissionsActivity.enqueue(continuation);
        Intent intent = new Intent(context, PermissionsActivity.class)
                .putExtra("INTENT_EXTRA_PERMISSION_TYPE", "NOTIFICATION")
                .putExtra("INTENT_EXTRA_ANDROID_PERMISSION_STRING", "android.permission.POST_NOTIFICATIONS")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
