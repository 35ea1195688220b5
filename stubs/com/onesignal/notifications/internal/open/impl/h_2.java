// Stands in for OneSignal's NotificationOpenedProcessorHMS (handles a tapped Huawei push notification).
package com.onesignal.notifications.internal.open.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens the app for an HMS notification tap that carries a OneSignal payload. */
public final class h_2 {
    /**
     * The payload is the JSON in the intent's "custom" extra (or its data string); only a payload with
     * a OneSignal notification id ("i") counts as a OneSignal open, which brings up the app's launch
     * activity. Anything else is left alone.
     */
    public void handleHMSNotificationOpenIntent(Activity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        String raw = extras != null ? extras.getString("custom") : null;
        if (raw == null) {
            raw = intent.getDataString();
        }
        if (raw == null) {
            return;
        }
        try {
            JSONObject custom = new JSONObject(raw);
            if (custom.has("custom")) {
                custom = new JSONObject(custom.getString("custom"));
            }
            if (!custom.has("i")) {
                return;
            }
        } catch (JSONException e) {
            return;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            activity.startActivity(launch);
        }
    }
}
