// Stand-in for the Firebase measurement SDK's front end as the referrer and data-collection code reach it
// (zzik; play-services-measurement is not served).
package app.events;

import android.os.Bundle;

public final class AnalyticsHolder extends AnalyticsComponent {
    public final Analytics analytics;
    public final ReferrerState referrerState;

    public AnalyticsHolder(Analytics analytics) {
        this.analytics = analytics;
        this.referrerState = new ReferrerState(analytics);
    }

    public final void logEvent(String origin, String name, Bundle params) {
        analytics.tracker.logEvent(origin, name, params, System.currentTimeMillis());
    }

    /** Stores the current data collection state for the next start. */
    public final void updateState() {
        analytics.settings.prefs.edit().putBoolean("measurement_enabled", analytics.isDataCollectionEnabled()).apply();
    }
}
