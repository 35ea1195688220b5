// Stand-in for the Firebase measurement SDK's boolean preference (zzfa; play-services-measurement is not
// served).
package app.events;

import android.content.SharedPreferences;

public final class BooleanPreference {
    private final SharedPreferences prefs;
    private final String key;
    private final boolean defaultValue;

    public BooleanPreference(SharedPreferences prefs, String key, boolean defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean getBoolean() {
        return prefs.getBoolean(key, defaultValue);
    }

    public final void setBoolean(boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
