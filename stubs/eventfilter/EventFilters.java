// Stand-in for the analytics connector's internal filter lists (play-services-measurement is not served):
// origins, event names and parameter keys that events from other SDKs may not use.
package eventfilter;

import com.google.android.gms.internal.measurement.W1_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class EventFilters {
    public static final Set<String> blockedOrigins = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("auto", "app", "am")));
    public static final Set<String> blockedEvents = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug", "_iapx",
            "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire")));
    public static final W1_2 blockedParams = new W1_2("_r", "_dbg");

    private EventFilters() {
    }
}
