// Stand-in for datatransport's AutoValue_TransportContext (package-private in the served transport-runtime
// 3.1.8) as SQLiteEventStore's private lambdas read it through R8-inlined accessors (backendName(),
// extras(), priority()). Backend name, priority (the real datatransport Priority) and extras.
package transport;

import com.google.android.datatransport.Priority;

import java.util.Arrays;

/** Where and how urgently a batch of events is to be delivered. */
public final class DeliveryContext {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    public DeliveryContext(String backendName, byte[] extras, Priority priority) {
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

    public Priority priority() {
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
