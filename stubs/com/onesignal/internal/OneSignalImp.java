// Stands in for OneSignal's OneSignalImp (the SDK is not available here): keeps the app id, the
// debug settings and the notification manager the app calls.
package com.onesignal.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.onesignal.notifications.internal.NotificationsManager;

/** The OneSignal entry point: initWithContext, debug settings and notifications. */
public final class OneSignalImp {
    private final debug.DebugSettings debug = new debug.DebugSettings();
    private final NotificationsManager notifications = new NotificationsManager();
    private String appId;

    public Object getDebug() {
        return debug;
    }

    public NotificationsManager getNotifications() {
        return notifications;
    }

    /**
     * Binds the SDK to the application. A null appId reuses the one saved by an earlier call;
     * without any app id the SDK stays uninitialised and false is returned.
     */
    public synchronized boolean initWithContext(Context context, String appId) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        if (appId == null) {
            appId = prefs.getString("appId", null);
            if (appId == null) {
                return false;
            }
        } else {
            prefs.edit().putString("appId", appId).apply();
        }
        this.appId = appId;
        notifications.attach(app);
        return true;
    }

    public synchronized String getAppId() {
        return appId;
    }
}
