// Stand-in for com.onesignal.core.internal.operations.Operation (OneSignal is not served): one
// queued backend operation, identified by its name.
package operations;

public abstract class Operation {
    public final String name;

    public Operation(String name) {
        this.name = name;
    }
}
