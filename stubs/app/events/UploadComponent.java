// Stand-in for the base of the measurement upload service's parts (zzku; play-services-measurement is not
// served): each counts as expected when built and as started when initialized.
package app.events;

public abstract class UploadComponent extends InitializableComponent {
    public UploadComponent(AppContext appContext) {
        super(appContext);
        appContext.componentsExpected++;
    }

    @Override
    public void onInitialize() {
        context.componentsStarted++;
    }
}
