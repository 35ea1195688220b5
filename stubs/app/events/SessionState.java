// Stand-in for the Firebase measurement SDK's in-memory session state (play-services-measurement is not
// served): the app instance id cached for this process.
package app.events;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionState extends AnalyticsComponent {
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
}
