// Stand-in for the Firebase measurement SDK's session engagement tracker (play-services-measurement is not
// served): a new session restarts the engagement clock.
package app.events;

import android.os.SystemClock;

public final class SessionHandler {
    public long engagementStart = SystemClock.elapsedRealtime();

    public final void handleNewSession() {
        engagementStart = SystemClock.elapsedRealtime();
    }
}
