// Stand-in for the options the measurement upload service is started with (Firebase is not served).
package app.events;

public final class ClientOptions {
}
