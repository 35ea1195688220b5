// Stand-in for the measurement SDK's event-editing (EES) evaluator (play-services-measurement is not
// served): runs its rules over an event; c holds the received and edited event and the created ones.
package com.google.android.gms.internal.measurement;

import java.util.Map;

public final class Q_2 {
    public final c_2 c = new c_2();
    public final Map<String, Object> renamedParams;

    /** renamedParams maps a parameter name to its new name; a null new name drops the parameter. */
    public Q_2(Map<String, Object> renamedParams) {
        this.renamedParams = renamedParams;
    }

    /** Evaluates the event; true when a rule applied to it. */
    public final boolean b(b_2 event) throws h0_2 {
        if (event == null || event.a == null) {
            throw new h0_2("Event is missing a name");
        }
        c.start(event);
        boolean applied = false;
        for (Map.Entry<String, Object> rename : renamedParams.entrySet()) {
            if (c.b.params.containsKey(rename.getKey())) {
                Object value = c.b.params.remove(rename.getKey());
                if (rename.getValue() != null) {
                    c.b.params.put((String) rename.getValue(), value);
                }
                applied = true;
            }
        }
        return applied;
    }
}
