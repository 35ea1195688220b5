// Stand-in for WorkManager's ConstraintController as DispatchTask kind 11 uses it: R8 inlined
// onConstraintChanged there, down to the private currentValue, callback and updateCallback of the served
// work-runtime 2.8.1. Tells its callback when a constraint is met.
package app.constraints;

import java.util.ArrayList;
import java.util.List;

/** Watches one constraint for some work ids and reports met / not met to callback. */
public abstract class ConstraintListener {
    public Object currentValue;
    public Callback callback;
    public final List<String> workSpecIds = new ArrayList<>();

    /** Whether value means the constraint is not met. */
    public abstract boolean isConstrained(Object value);

    /** Reports the constraint for value to callback (nothing without a callback or work). */
    public void notifyChanged(Callback callback, Object value) {
        if (workSpecIds.isEmpty() || callback == null) {
            return;
        }
        if (value == null || isConstrained(value)) {
            callback.onConstraintNotMet(workSpecIds);
        } else {
            callback.onConstraintMet(workSpecIds);
        }
    }

    /** Receiver of constraint changes. */
    public interface Callback {
        void onConstraintMet(List<String> workSpecIds);

        void onConstraintNotMet(List<String> workSpecIds);
    }
}
