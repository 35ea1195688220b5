// Stand-in for the Firebase measurement SDK's deferred-referrer check (play-services-measurement is not
// served): a stored referrer is reported once; after a day the cached one counts as stale.
package app.events;

public final class ReferrerState {
    public static final long CACHE_TTL = 86400000L;

    public final Analytics analytics;

    public ReferrerState(Analytics analytics) {
        this.analytics = analytics;
    }

    /** A referrer is pending while its timestamp is set. */
    public final boolean shouldRun() {
        return analytics.settings.referrerTime.get() > 0L;
    }

    public final boolean isCacheInvalid() {
        return System.currentTimeMillis() - analytics.settings.referrerTime.get() > CACHE_TTL;
    }
}
