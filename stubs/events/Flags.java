// Stands in for the Firebase measurement SDK's feature-flag keys (zzeg; play-services-measurement is not
// served).
package events;

/** Keys of the measurement feature flags read through AnalyticsConfig.getFlag(appId, key). */
public final class Flags {
    /** Adds "_aib" to the session-start event of a manual session start. */
    public static final String AIB_PARAM = "measurement.sessionid.enable_client_session_id_aib";
    /** Logs the stored first referrer ("_ssr") when a session starts. */
    public static final String FIRST_REFERRER_PARAM = "measurement.sfmc.client";
    /** Lets an expired session reset the engagement timer. */
    public static final String SESSION_RESET = "measurement.session.reset_on_expiry";

    private Flags() {
    }
}
