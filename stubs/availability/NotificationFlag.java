// Stand-in for GooglePlayServicesUtilLight's flag (play-services-base internal): whether the
// availability error notifications were already cancelled.
package availability;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationFlag {
    public static final AtomicBoolean cancelled = new AtomicBoolean();

    private NotificationFlag() {
    }
}
