// Stands in for OneSignal's NotificationOpenedActivityHMS (invisible activity started by an HMS notification tap).
package com.onesignal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.onesignal.notifications.internal.open.impl.h_2;

/** Hands the tap intent to the HMS open processor and closes at once. */
public final class NotificationOpenedActivityHMS extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }

    private void processIntent(Intent intent) {
        new h_2().handleHMSNotificationOpenIntent(this, intent);
        finish();
    }
}
