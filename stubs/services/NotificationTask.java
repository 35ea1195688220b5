// Stand-in for the runnable GoogleApiAvailability posts to cancel its error notifications (an R8-merged
// lambda of play-services-base, whose captured fields have no public counterpart): the availability
// checker (the real GoogleApiAvailability) and the context whose notifications it cancels.
package services;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public final class NotificationTask {
    public final GoogleApiAvailability availability;
    public final Context context;

    public NotificationTask(GoogleApiAvailability availability, Context context) {
        this.availability = availability;
        this.context = context;
    }
}
