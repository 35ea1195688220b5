// Stand-in for one part of the measurement upload service (play-services-measurement is not served); it
// only takes part in the start-up count.
package app.events;

public final class ChannelManager extends UploadComponent {
    public ChannelManager(AppContext appContext) {
        super(appContext);
    }
}
