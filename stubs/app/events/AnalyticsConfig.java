// Stand-in for the Firebase measurement SDK's feature flags (zzag; play-services-measurement is not
// served): a flag is off unless set for all apps (appId null) or for the given app.
package app.events;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsConfig {
    /** Flag values by "appId/flag" (appId "null" for all apps). */
    public final Map<String, Boolean> flags = new HashMap<>();

    public final synchronized boolean getFlag(String appId, Object flag) {
        Boolean value = flags.get(appId + "/" + flag);
        if (value == null && appId != null) {
            value = flags.get(null + "/" + flag);
        }
        return value != null && value;
    }
}
