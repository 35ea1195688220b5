// Stand-in for the app-update library's internal com.google.android.play.core.install.model.zza,
// whose two maps are private there: install error code -> message, and -> InstallErrorCode name.
package y3;

import java.util.HashMap;
import java.util.Map;

/**
 * Two static tables keyed by the same ten negative install error codes: a gives a readable message
 * for each code, and b gives its constant name.
 */
public final class a_2 {
    public static final Map a = new HashMap();
    public static final Map b = new HashMap();

    static {
        a.put(-2, "An unknown error occurred.");
        a.put(-3, "The API is not available on this device.");
        a.put(-4, "The request that was sent by the app is malformed.");
        a.put(-5, "The install is unavailable to this user or device.");
        a.put(-6, "The download/install is not allowed, due to the current device state (e.g. low battery, low disk space, ...).");
        a.put(-7, "The install/update has not been (fully) downloaded yet.");
        a.put(-8, "The install is already in progress and there is no UI flow to resume.");
        a.put(-9, "The Play Store app is either not installed or not the official version.");
        a.put(-10, "The app is not owned by any user on this device. An app is \"owned\" if it has been acquired from Play.");
        a.put(-100, "An internal error happened in the Play Store.");
        b.put(-2, "ERROR_UNKNOWN");
        b.put(-3, "ERROR_API_NOT_AVAILABLE");
        b.put(-4, "ERROR_INVALID_REQUEST");
        b.put(-5, "ERROR_INSTALL_UNAVAILABLE");
        b.put(-6, "ERROR_INSTALL_NOT_ALLOWED");
        b.put(-7, "ERROR_DOWNLOAD_NOT_PRESENT");
        b.put(-8, "ERROR_INSTALL_IN_PROGRESS");
        b.put(-100, "ERROR_INTERNAL_ERROR");
        b.put(-9, "ERROR_PLAY_STORE_NOT_FOUND");
        b.put(-10, "ERROR_APP_NOT_OWNED");
    }

    private a_2() {
    }
}
