// Stand-in for Room's InvalidationTracker as DispatchTask kind 21 reads it: observerMap is internal in the
// served room-runtime 2.5.0. Keeps the table observers of one database.
package app.invalidation;

import java.util.LinkedHashMap;
import java.util.Map;

/** Observers of one database; observerMap is guarded by its own lock. */
public final class InvalidationTracker {
    public final Map<TableObserver, ObserverEntry> observerMap = new LinkedHashMap<>();

    public void addObserver(TableObserver observer) {
        synchronized (observerMap) {
            if (!observerMap.containsKey(observer)) {
                observerMap.put(observer, new ObserverEntry(observer));
            }
        }
    }

    public void removeObserver(TableObserver observer) {
        synchronized (observerMap) {
            observerMap.remove(observer);
        }
    }
}
