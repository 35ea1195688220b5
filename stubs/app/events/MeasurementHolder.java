// Stand-in for the measurement service's error reporter (play-services-measurement is not served), bound to
// the upload service it logs "_err" events to.
package app.events;

public final class MeasurementHolder {
    public final AppContext appContext;

    public MeasurementHolder(AppContext appContext) {
        this.appContext = appContext;
    }
}
