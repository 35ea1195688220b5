// Stand-in for GoogleApiAvailability's "cancel notifications" task (play-services-base internal):
// the availability checker and the context whose notifications it cancels.
package services;

import android.content.Context;

import availability.Availability;

public final class NotificationTask {
    public final Availability availability;
    public final Context context;

    public NotificationTask(Availability availability, Context context) {
        this.availability = availability;
        this.context = context;
    }
}
