// Stand-in for the Firebase measurement SDK's string preference (zzfg; play-services-measurement is not
// served).
package app.events;

import android.content.SharedPreferences;

public final class StringPreference {
    private final SharedPreferences prefs;
    private final String key;

    public StringPreference(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public final String get() {
        return prefs.getString(key, null);
    }

    public final String getString() {
        return get();
    }

    public final void set(String value) {
        prefs.edit().putString(key, value).apply();
    }
}
