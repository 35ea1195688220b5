// Stand-in for the measurement service implementation as its queued tasks reach it (zzgv;
// play-services-measurement is not served): context is the upload service, dispatchEvent hands it an event.
package app.events;

public final class ChatSeenPredicate {
    public final AppContext context;

    public ChatSeenPredicate(AppContext context) {
        this.context = context;
    }

    public final void dispatchEvent(AnalyticsEvent event, AppInfo appInfo) {
        context.checkInitialized();
        context.processEvent(event, appInfo.packageName);
    }
}
