// Stand-in for com.google.android.gms.measurement.api.AppMeasurementSdk (play-services-measurement is not
// served): the analytics SDK entry point, holding the dispatcher its calls are queued on.
package measurement;

import com.google.android.gms.internal.measurement.r0_2;

public final class AnalyticsSdk {
    public final r0_2 dispatcher;

    public AnalyticsSdk(r0_2 dispatcher) {
        this.dispatcher = dispatcher;
    }
}
