/*
 * Wraps one SharedPreferences and its editor. Each write applies on its own call, and all the
 * sign-out aliases funnel into logout.
 */
package app.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.syrania.choli.buy.rent.Activity.Start_screen;

/**
 * The signed-in session, kept in the "APP_PREF" SharedPreferences. A missing key reads as null.
 * logout (under the other names callers use too) clears it and goes back to Start_screen.
 */
public final class SessionStore {

    public final SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public SessionStore(SharedPreferences preferences, SharedPreferences.Editor editor) {
        this.preferences = preferences;
        this.editor = editor;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String get(String key) {
        return getString(key);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new value.
        editor.putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    /**
     * The value comes before the key here, the reverse order of putString.
     */
    public void putInt(int value, String key) {
        editor.putInt(key, value).apply();
    }

    public void logout(Context context) {
        editor.clear().apply();
        Intent intent = new Intent(context, Start_screen.class);
        // NEW_TASK lets a non-activity context start the screen. CLEAR_TASK removes the old task's
        // activities, so Back cannot return to the signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void signOut(Context context) {
        logout(context);
    }

    public void onForbidden(Context context) {
        logout(context);
    }

    public void onSessionExpired(Context context) {
        logout(context);
    }

    public void handleForbidden(Context context) {
        logout(context);
    }

    public void a(Context context) {
        logout(context);
    }
}
