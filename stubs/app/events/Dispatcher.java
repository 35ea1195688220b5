// Stand-in for the measurement upload service's upload trigger (play-services-measurement is not served):
// owner is the service whose queued events it uploads.
package app.events;

public final class Dispatcher {
    public final AppContext owner;

    public Dispatcher(AppContext owner) {
        this.owner = owner;
    }
}
