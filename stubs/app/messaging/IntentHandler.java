// Stands in for firebase-messaging's EnhancedIntentService (finishes the work of one intent).
package app.messaging;

import android.content.Intent;

/** Told when the work for intent is done. */
public interface IntentHandler {
    void handle(Intent intent);
}
