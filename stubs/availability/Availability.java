// Stand-in for com.google.android.gms.common.GoogleApiAvailability (play-services-base is not
// served): the checker whose error notifications can be cancelled.
package availability;

public class Availability {
    /** Id of the "Google Play services" error notification it posts. */
    public static final int NOTIFICATION_ID = 10436;
}
