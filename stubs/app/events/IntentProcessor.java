// Stands in for Firebase measurement's local broadcast handling (the measurement receiver's intent check).
package app.events;

import android.content.Intent;
import android.util.Log;

/** Looks at an intent sent to the measurement receiver and logs what it is. */
public final class IntentProcessor {
    private IntentProcessor() {
    }

    public static void handleIntent(Intent intent) {
        if (intent == null) {
            Log.w("FA", "Receiver called with null intent");
            return;
        }
        String action = intent.getAction();
        Log.v("FA", "Local receiver got: " + action);
        if ("com.android.vending.INSTALL_REFERRER".equals(action)) {
            Log.w("FA", "Install Referrer Broadcasts are deprecated");
        }
    }
}
