// Stand-in for the options the measurement upload service is started with (play-services-measurement is not
// served).
package app.events;

public final class ClientOptions {
}
