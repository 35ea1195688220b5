// Stand-in for the measurement SDK's event-editing (EES) state (play-services-measurement is not served):
// the event as received (a), as edited (b), and the events the rules created (c).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.HashMap;

public final class c_2 {
    public b_2 a;
    public b_2 b;
    public final ArrayList<b_2> c = new ArrayList<>();

    /** Starts a run: the edited event begins as a copy of the received one. */
    public final void start(b_2 event) {
        a = event;
        b = new b_2(event.a, event.timestamp, new HashMap<>(event.params));
        c.clear();
    }
}
