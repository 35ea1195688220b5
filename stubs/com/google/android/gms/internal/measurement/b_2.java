// Stand-in for the measurement SDK's event-editing (EES) event (play-services-measurement is not served):
// name (a), time and parameters.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an event's name, time and parameters, with null parameters becoming an empty map; equality
 * compares all three.
 */
public final class b_2 {
    public final String a;
    public final long timestamp;
    public final Map<String, Object> params;

    public b_2(String name, long timestamp, Map<String, Object> params) {
        this.a = name;
        this.timestamp = timestamp;
        this.params = params == null ? new HashMap<>() : params;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof b_2)) {
            return false;
        }
        b_2 event = (b_2) other;
        return a.equals(event.a) && timestamp == event.timestamp && params.equals(event.params);
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 31 + params.hashCode();
    }
}
