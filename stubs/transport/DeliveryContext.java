// Stands in for datatransport's TransportContext (backend name, priority, extras).
package transport;

import app.priority.DeliveryPriority;

import java.util.Arrays;

/** Where and how urgently a batch of events is to be delivered. */
public final class DeliveryContext {
    private final String backendName;
    private final byte[] extras;
    private final DeliveryPriority priority;

    public DeliveryContext(String backendName, byte[] extras, DeliveryPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String backendName() {
        return backendName;
    }

    public byte[] extras() {
        return extras;
    }

    public DeliveryPriority priority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeliveryContext)) {
            return false;
        }
        DeliveryContext other = (DeliveryContext) o;
        return backendName.equals(other.backendName) && Arrays.equals(extras, other.extras)
                && priority == other.priority;
    }

    @Override
    public int hashCode() {
        return (backendName.hashCode() * 1000003 ^ Arrays.hashCode(extras)) * 1000003 ^ priority.hashCode();
    }
}
