// Stands in for the Firebase measurement SDK's session tracker (zzkt; play-services-measurement is not
// served).
package events;

import android.os.Looper;

import app.events.Analytics;

/** Owns the analytics runtime whose session state it keeps; work runs on the measurement worker thread. */
public final class SessionTracker {
    public final Analytics analytics;
    public boolean initialized;

    public SessionTracker(Analytics analytics) {
        this.analytics = analytics;
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
