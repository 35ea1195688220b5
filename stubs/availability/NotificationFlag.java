// Stand-in for GooglePlayServicesUtilLight.sCanceledAvailabilityNotification: package-private in the
// served play-services-basement 18.1.0 (its public cancelAvailabilityErrorNotifications is what R8
// inlined into TaskRunner case 28, reading the flag directly): whether the notifications were cancelled.
package availability;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationFlag {
    public static final AtomicBoolean cancelled = new AtomicBoolean();

    private NotificationFlag() {
    }
}
