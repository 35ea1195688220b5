// Stands in for firebase-messaging's Store (the FCM token kept in the app's shared preferences).
package messaging;

import android.content.Context;
import android.content.SharedPreferences;

/** Tokens of this install, one per sender scope, in "com.google.android.gms.appid" prefs. */
public final class MessagingState {
    private final SharedPreferences store;

    public MessagingState(Context context) {
        this.store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public synchronized String getToken(String scope) {
        return store.getString("|T|" + scope + "|*", null);
    }

    public synchronized void saveToken(String scope, String token) {
        store.edit().putString("|T|" + scope + "|*", token).apply();
    }
}
