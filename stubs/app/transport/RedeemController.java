// Stand-in for datatransport's AutoValue_TransportContext.Builder as SQLiteEventStore's private loadBatch
// lambda (TaskWrapper) fills it: R8 inlined the setters to its private fields (the served transport-runtime
// 3.1.8 class is package-private). Priority is the real datatransport Priority.
package app.transport;

import com.google.android.datatransport.Priority;

import transport.DeliveryContext;

/** Collects backend name, priority and extras, then builds the context. */
public final class RedeemController {
    public String backendName;
    public Priority priority;
    public byte[] extras;

    public DeliveryContext build() {
        String missing = "";
        if (backendName == null) {
            missing = " backendName";
        }
        if (priority == null) {
            missing = missing + " priority";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new DeliveryContext(backendName, extras, priority);
    }
}
