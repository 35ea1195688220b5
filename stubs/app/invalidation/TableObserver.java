// Stand-in for Room's InvalidationTracker.Observer as the internal InvalidationTracker/ObserverWrapper
// stand-ins here use it: they read its tables, which are internal in the served room-runtime 2.5.0.
package app.invalidation;

import java.util.Set;

/** Told when one of the tables it watches has changed. */
public abstract class TableObserver {
    public final String[] tables;

    protected TableObserver(String[] tables) {
        this.tables = tables;
    }

    public abstract void onInvalidated(Set<String> tables);
}
