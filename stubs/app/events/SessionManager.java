// Stand-in for the measurement upload service's persisted state (play-services-measurement is not served):
// the time the service first ran.
package app.events;

public final class SessionManager extends UploadComponent {
    public final LongPreference firstRunTime;

    public SessionManager(AppContext appContext) {
        super(appContext);
        firstRunTime = new LongPreference(runtime.settings.prefs, "first_open_time", 0L);
    }
}
