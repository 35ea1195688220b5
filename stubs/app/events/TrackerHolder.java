// Stand-in for the Firebase measurement SDK's event front end (zzik; play-services-measurement is not
// served): logs events and sets user properties, keeping them in memory.
package app.events;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TrackerHolder extends AnalyticsComponent {
    public final List<AnalyticsEvent> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();

    public final synchronized void setUserProperty(long timestamp, Object value, String origin, String name) {
        userProperties.put(name, value);
        Log.v("FA", "Setting user property (" + origin + "): " + name + " = " + value + " at " + timestamp);
    }

    public final synchronized void logEvent(String origin, String name, Bundle params, long timestamp) {
        events.add(new AnalyticsEvent(name, new EventParams(new Bundle(params)), origin, timestamp));
        Log.v("FA", "Logging event (" + origin + "): " + name + ", " + params);
    }
}
