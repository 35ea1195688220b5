// Stands in for Room's InvalidationTracker.Observer.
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
