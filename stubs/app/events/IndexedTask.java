// Stand-in for the measurement service's queued updates (zzgv runnables; play-services-measurement is not
// served): kind 3 sets (or, for a null value, clears) a conditional user property for its app.
package app.events;

public final class IndexedTask implements Runnable {
    public final int kind;
    public final MeasurementServiceImpl service;
    public final ConditionalEvent property;

    public IndexedTask(int kind, MeasurementServiceImpl service, ConditionalEvent property) {
        this.kind = kind;
        this.service = service;
        this.property = property;
    }

    @Override
    public final void run() {
        AppContext context = service.context;
        context.checkInitialized();
        AppInfo appInfo = new AppInfo(property.packageName, null);
        if (property.property.getValue() == null) {
            context.clearConditionalProperty(property, appInfo);
        } else {
            context.setConditionalProperty(property, appInfo);
        }
    }
}
