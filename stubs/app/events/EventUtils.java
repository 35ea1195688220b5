// Stand-in for the measurement upload service's event conversions (zzlj; play-services-measurement is not
// served): between event bundles, parameter maps and the event-editing (EES) event form.
package app.events;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b_2;

import java.util.HashMap;
import java.util.Map;

public final class EventUtils extends InitializableComponent {

    public EventUtils(AppContext appContext) {
        super(appContext);
    }

    @Override
    public void onInitialize() {
    }

    /** The bundle's entries as a map; with includeArrays false, array values are left out. */
    public static HashMap bundleToMap(Bundle bundle, boolean includeArrays) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Object[] || value instanceof Bundle[]) {
                if (includeArrays) {
                    map.put(key, value);
                }
            } else if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    /** An EES event back as an event parcel with origin "app". */
    public static AnalyticsEvent toEvent(b_2 event) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : event.params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            } else if (value instanceof Long || value instanceof Integer) {
                bundle.putLong(entry.getKey(), ((Number) value).longValue());
            } else if (value instanceof Double || value instanceof Float) {
                bundle.putDouble(entry.getKey(), ((Number) value).doubleValue());
            }
        }
        String name = EventNames.map(event.a, EventNames.toNames, EventNames.fromNames);
        return new AnalyticsEvent(name == null ? event.a : name, new EventParams(bundle), "app", event.timestamp);
    }
}
