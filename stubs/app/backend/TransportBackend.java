// Stand-in for datatransport's TransportBackend as DefaultScheduler's private lambda (ApiResponseTask case
// 0) uses it (a registered event destination); the R8 copy casts it to the decorate step,
// app.transform.EventTransformer, and works on the event stand-ins of the SQLiteEventStore cluster, so the
// real interface of transport-runtime 3.1.8 can't be passed in.
package app.backend;

/** A backend events can be sent to. */
public interface TransportBackend {
}
