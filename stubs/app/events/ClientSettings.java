// Stand-in for the measurement upload service's settings (play-services-measurement is not served): the
// network config it uploads with.
package app.events;

public final class ClientSettings {
    public ClientConfig config;
}
