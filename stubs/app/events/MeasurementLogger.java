// Stand-in for the Firebase measurement SDK's logger as the upload service uses it (zzet;
// play-services-measurement is not served).
package app.events;

public final class MeasurementLogger extends Logger2 {
    public final LogLevel errors = error;

    /** Wraps an app id so that only a shortened form of it is logged. */
    public static LoggableValue safeAppId(String appId) {
        return appId == null ? null : new LoggableValue(appId);
    }
}
