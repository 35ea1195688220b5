/*
 * Filters analytics events and passes the ones that survive to the SDK's dispatcher under the
 * origin "fcm". logEvent drops an event when that origin is blocked, when its name is blocked, or
 * when its bundle holds any blocked parameter key; all three lists come from EventFilters. A
 * "_cmp" event also gets "_cis" added to its bundle before it is sent. DataCollectionListener
 * reads the shared static instance while holding the class lock.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.W1_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.r0_2;

import com.google.android.gms.common.internal.Preconditions;
import eventfilter.EventFilters;
import measurement.AnalyticsSdk;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsEventLogger implements AnalyticsListener {
    /**
     * Process-wide logger. DataCollectionListener reads it under the AnalyticsEventLogger class
     * lock and requires it to be non-null.
     */
    public static volatile AnalyticsEventLogger instance;
    public final AnalyticsSdk analytics;

    public AnalyticsEventLogger(AnalyticsSdk analytics) {
        Preconditions.checkNotNull(analytics);
        this.analytics = analytics;
        new ConcurrentHashMap<>();
    }

    public final void logEvent(String name, Bundle bundle) {
        if (EventFilters.blockedOrigins.contains("fcm")) {
            return;
        }
        if (EventFilters.blockedEvents.contains(name)) {
            return;
        }
        // If any one blocked key is present, the whole event is dropped. The bundle is
        // dereferenced here, so it must be non-null whenever blockedParams is non-empty.
        W1_2 params = EventFilters.blockedParams;
        int size = params.n;
        int i = 0;
        while (true) {
            if (i >= size) {
                // Example: a "_cmp" event whose bundle has none of the blocked keys passes both
                // checks and leaves with _cis set to "fcm_integration". Any other name goes
                // straight to dispatch.
                if (!"_cmp".equals(name)) {
                    break;
                }
                if (EventFilters.blockedOrigins.contains("fcm")) {
                    return;
                }
                W1_2 cmpParams = EventFilters.blockedParams;
                int size2 = cmpParams.n;
                int j = 0;
                while (true) {
                    if (j >= size2) {
                        bundle.putString("_cis", "fcm_integration");
                        break;
                    } else if (bundle.containsKey((String) cmpParams.get(j))) {
                        return;
                    } else {
                        j++;
                    }
                }
                break;
            } else if (bundle.containsKey((String) params.get(i))) {
                return;
            } else {
                i++;
            }
        }
        // The dispatcher gets a new n0_2 built from itself, the origin, the name and the bundle,
        // which may have been changed above.
        r0_2 dispatcher = analytics.dispatcher;
        dispatcher.b(new n0_2(dispatcher, "fcm", name, bundle));
    }
}
