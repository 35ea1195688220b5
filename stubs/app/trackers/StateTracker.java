// Stands in for WorkManager's ConstraintTracker (tracks one device state, e.g. battery or network).
package app.trackers;

/** The last known value of the tracked state (null before the first reading). */
public final class StateTracker {
    public volatile Object currentState;
}
