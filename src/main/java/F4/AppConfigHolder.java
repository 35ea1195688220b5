package F4;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * App-wide settings held in memory, backed by the "settings" preferences. nightMode is the
 * night-theme switch of the settings screen: load() reads it at app start, save() writes it, and
 * both apply it as the default night mode of every screen.
 */
public final class AppConfigHolder {
    public static final String PREFS = "settings";
    public static final String KEY_NIGHT_MODE = "nightMode";

    private static AppConfigHolder instance;

    public final Context context;
    public boolean nightMode;

    private AppConfigHolder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppConfigHolder getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfigHolder(context);
            instance.nightMode = instance.prefs().getBoolean(KEY_NIGHT_MODE, false);
        }
        return instance;
    }

    public static AppConfigHolder get(Context context) {
        return getInstance(context);
    }

    /** Reads the stored settings and applies the night mode. */
    public void load() {
        nightMode = prefs().getBoolean(KEY_NIGHT_MODE, false);
        apply();
    }

    /** Stores the settings and applies the night mode. */
    public void save() {
        prefs().edit().putBoolean(KEY_NIGHT_MODE, nightMode).apply();
        apply();
    }

    private void apply() {
        AppCompatDelegate.setDefaultNightMode(nightMode
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
