// Stand-in for the Firebase measurement SDK's client of the measurement service (zzjs;
// play-services-measurement is not served): the connected service, and when it was last used.
package app.events;

import android.os.SystemClock;

public final class AnalyticsBridge {
    public final Analytics host;
    public IMeasurementService service;
    public long lastActive;

    public AnalyticsBridge(Analytics host) {
        this.host = host;
    }

    public final void markActive() {
        lastActive = SystemClock.elapsedRealtime();
    }
}
