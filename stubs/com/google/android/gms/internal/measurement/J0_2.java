// Stand-in for the measurement SDK's event-editing (EES) config proto (play-services-measurement is not
// served): r() is the number of rules it holds.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class J0_2 {
    public final List<String> rules = new ArrayList<>();

    public final int r() {
        return rules.size();
    }
}
