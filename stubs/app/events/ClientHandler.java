// Stand-in for the measurement upload service's network client (play-services-measurement is not served),
// bound to the service it reports upload results to.
package app.events;

public final class ClientHandler {
    public final AppContext context;

    public ClientHandler(AppContext context) {
        this.context = context;
    }
}
