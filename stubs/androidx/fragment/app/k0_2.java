// Stands in for fragment's SpecialEffectsController.Operation (R8 name k0_2; package-private in the library).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** One pending change of a fragment's view: the state to reach, the fragment, and completion listeners. */
public class k0_2 {
    /** The state the fragment's view ends in. */
    public final State a;
    /** The fragment whose view changes. */
    public final Fragment c;
    private final List<Runnable> completionListeners = new ArrayList<>();
    private boolean complete;

    public k0_2(State finalState, Fragment fragment) {
        this.a = finalState;
        this.c = fragment;
    }

    public final void addCompletionListener(Runnable listener) {
        completionListeners.add(listener);
    }

    /** Completes the operation once; its listeners run in the order they were added. */
    public final void a() {
        if (complete) {
            return;
        }
        complete = true;
        for (Runnable listener : completionListeners) {
            listener.run();
        }
    }

    /** Visibility states a fragment view can be put into. */
    public enum State {
        REMOVED, VISIBLE, GONE, INVISIBLE;

        /** Puts view into this state (REMOVED takes it out of its parent). */
        public final void a(View view) {
            switch (this) {
                case REMOVED:
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    break;
                case VISIBLE:
                    view.setVisibility(View.VISIBLE);
                    break;
                case GONE:
                    view.setVisibility(View.GONE);
                    break;
                default:
                    view.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
