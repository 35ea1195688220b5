package analytics;

import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.r0_2;

import com.google.android.gms.common.internal.Preconditions;
import datacollection.DataCollectionChange;
import events.EventCallback;
import events.EventMessage;

public final class DataCollectionListener implements EventCallback {
    public static final DataCollectionListener INSTANCE = new DataCollectionListener();

    @Override
    public final void onEvent(EventMessage event) {
        // The payload must be a DataCollectionChange, or this cast throws.
        boolean enabled = ((DataCollectionChange) event.payload).enabled;
        // This lock also guards AnalyticsEventLogger.instance, which must already be set when this
        // event fires.
        synchronized (AnalyticsEventLogger.class) {
            AnalyticsEventLogger logger = AnalyticsEventLogger.instance;
            Preconditions.checkNotNull(logger);
            r0_2 dispatcher = logger.analytics.dispatcher;
            dispatcher.b(new m0_2(dispatcher, enabled));
        }
    }
}
