// Stand-in for the Firebase measurement SDK's persisted settings (zzfi "measurement.prefs";
// play-services-measurement is not served): referrer, session and activity values kept in shared
// preferences.
package app.events;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings extends AnalyticsComponent {
    /** A session ends after 30 minutes without activity. */
    public static final long SESSION_TIMEOUT = 1800000L;

    public final SharedPreferences prefs;
    public final StringPreference referrerUrl;
    public final LongPreference referrerTime;
    public final BooleanPreference newSessionFlag;
    public final LongPreference lastActiveTime;
    public final LongPreference sessionId;
    public final StringPreference firstReferrer;

    public Settings(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        referrerUrl = new StringPreference(prefs, "deferred_attribution_cache");
        referrerTime = new LongPreference(prefs, "deferred_attribution_cache_timestamp", 0L);
        newSessionFlag = new BooleanPreference(prefs, "start_new_session", true);
        lastActiveTime = new LongPreference(prefs, "last_pause_time", 0L);
        sessionId = new LongPreference(prefs, "session_id", 0L);
        firstReferrer = new StringPreference(prefs, "non_personalized_ads");
    }

    /** True when more than SESSION_TIMEOUT has passed since the last activity. */
    public final boolean isSessionExpired(long now) {
        return now - lastActiveTime.get() > SESSION_TIMEOUT;
    }
}
