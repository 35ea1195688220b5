// Stand-in for the Firebase measurement SDK's long preference (zzfd; play-services-measurement is not
// served).
package app.events;

import android.content.SharedPreferences;

public final class LongPreference {
    private final SharedPreferences prefs;
    private final String key;
    private final long defaultValue;

    public LongPreference(SharedPreferences prefs, String key, long defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long get() {
        return prefs.getLong(key, defaultValue);
    }

    public final void set(long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public final void setLong(long value) {
        set(value);
    }
}
