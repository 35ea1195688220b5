// Stands in for datatransport's TransportBackend (a registered event destination); the decorate step
// is app.transform.EventTransformer.
package app.backend;

/** A backend events can be sent to. */
public interface TransportBackend {
}
