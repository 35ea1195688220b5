// Stand-in for Play Core review's internal client (com.google.android.play.core.review.zzi): the connection to the Play Store review service, here served by the public ReviewManager API.
package A3;

import android.content.Context;
import android.content.pm.PackageManager;

import app.service.ServiceConnector;
import app.service.ServiceLogger;

/**
 * Requests the in-app review for this package. connection is null when the Play Store app is not
 * installed (then a request fails with ReviewException(-1)).
 */
public final class ReviewClient {

    public static final ServiceLogger logger = new ServiceLogger("ReviewService");

    public final Context context;
    public final String packageName;
    public final ServiceConnector connection;

    public ReviewClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.packageName = this.context.getPackageName();
        this.connection = isPlayStoreInstalled(this.context) ? new ServiceConnector(this.context) : null;
    }

    private static boolean isPlayStoreInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
