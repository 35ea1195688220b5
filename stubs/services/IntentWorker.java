// Stands in for firebase-messaging's EnhancedIntentService work step (handles one delivered intent).
package services;

import android.content.Intent;

/** Handles one intent on the service's worker thread. */
public interface IntentWorker {
    void handleIntent(Intent intent);
}
