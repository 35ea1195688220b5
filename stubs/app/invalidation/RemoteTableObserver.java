// Stand-in for the observer object inside Room's MultiInstanceInvalidationClient (an internal class of the
// served room-runtime 2.5.0): passes local changes to other instances.
package app.invalidation;

import java.util.Set;

/** Observer that reports invalidations of this instance to the other database instances. */
public final class RemoteTableObserver extends TableObserver {
    private final MultiInstanceClient client;

    public RemoteTableObserver(String[] tables, MultiInstanceClient client) {
        super(tables);
        this.client = client;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        client.lastInvalidated = tables;
    }
}
