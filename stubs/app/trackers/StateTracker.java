// Stand-in for WorkManager's ConstraintTracker as the R8 lambda of its state setter (DispatchTask kind 11)
// reads it: currentState is private in the served work-runtime 2.8.1. Tracks one device state, e.g. battery
// or network.
package app.trackers;

/** The last known value of the tracked state (null before the first reading). */
public final class StateTracker {
    public volatile Object currentState;
}
