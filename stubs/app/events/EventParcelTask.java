// Stand-in for the measurement service's queued event logging (zzgv runnables; play-services-measurement is
// not served): kind 2 hands the event to the upload service for the app id.
package app.events;

public final class EventParcelTask implements Runnable {
    public final MeasurementServiceImpl service;
    public final AnalyticsEvent event;
    public final String appId;
    public final int kind;

    public EventParcelTask(MeasurementServiceImpl service, AnalyticsEvent event, String appId, int kind) {
        this.service = service;
        this.event = event;
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        service.context.checkInitialized();
        service.context.processEvent(event, appId);
    }
}
