// Stands in for firebase-messaging's MessagingAnalytics logging of a handled notification intent.
package messaging;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/** Logs a notification intent whose analytics flag ("google.c.a.e") is "1". */
public final class IntentLogger {
    private IntentLogger() {
    }

    public static void logIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !"1".equals(extras.getString("google.c.a.e"))) {
            return;
        }
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Logging notification event " + intent.getAction() + " for message "
                    + extras.getString("google.c.a.c_id", extras.getString("google.message_id")));
        }
    }
}
