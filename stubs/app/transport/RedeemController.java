// Stands in for datatransport's TransportContext.Builder.
package app.transport;

import app.priority.DeliveryPriority;

import transport.DeliveryContext;

/** Collects backend name, priority and extras, then builds the context. */
public final class RedeemController {
    public String backendName;
    public DeliveryPriority priority;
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
