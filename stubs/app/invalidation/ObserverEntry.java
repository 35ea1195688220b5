// Stand-in for Room's InvalidationTracker.ObserverWrapper (internal in the served room-runtime 2.5.0): an
// observer with the table names it watches.
package app.invalidation;

import java.util.HashSet;
import java.util.Set;

/** An observer with the table names it watches; forwards only the changes that concern them. */
public final class ObserverEntry {
    public final TableObserver observer;
    private final String[] tableNames;

    public ObserverEntry(TableObserver observer) {
        this.observer = observer;
        this.tableNames = observer.tables;
    }

    /** Tells the observer about those of names (case-insensitive) that it watches. */
    public void notifyTables(String[] names) {
        Set<String> invalidated = new HashSet<>();
        for (String name : names) {
            for (String watched : tableNames) {
                if (watched.equalsIgnoreCase(name)) {
                    invalidated.add(watched);
                }
            }
        }
        if (!invalidated.isEmpty()) {
            observer.onInvalidated(invalidated);
        }
    }
}
