// Stand-in for the decorate step R8 left in DefaultScheduler's private lambda (ApiResponseTask case 0 casts
// the backend to this type): adds backend metadata to an event. No class of the served transport-runtime
// 3.1.8 has this shape.
package app.transform;

import app.transport.EventParams;

/** Returns the event with the backend's own metadata added. */
public interface EventTransformer {
    EventParams transform(EventParams input);
}
