// Stand-in for the measurement upload service's settings (Firebase is not served): the network
// config it uploads with.
package app.events;

public final class ClientSettings {
    public ClientConfig config;
}
