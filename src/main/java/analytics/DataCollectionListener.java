/*
 * Relays a change in the default data-collection flag to the shared AnalyticsEventLogger's
 * dispatcher, as an m0_2 that carries the new enabled value.
 */
package analytics;

import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.r0_2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

public final class DataCollectionListener implements EventHandler {
    public static final DataCollectionListener INSTANCE = new DataCollectionListener();

    @Override
    public final void handle(Event event) {
        // The payload must be a DataCollectionDefaultChange, or this cast throws.
        boolean enabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;
        // The class lock is held while instance is read. Preconditions.checkNotNull throws
        // NullPointerException if no logger has been installed.
        synchronized (AnalyticsEventLogger.class) {
            AnalyticsEventLogger logger = AnalyticsEventLogger.instance;
            Preconditions.checkNotNull(logger);
            r0_2 dispatcher = logger.analytics.dispatcher;
            dispatcher.b(new m0_2(dispatcher, enabled));
        }
    }
}
