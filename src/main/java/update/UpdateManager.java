package update;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

/**
 * Starts the Play in-app update flow (immediate type) for an update the splash check found; the
 * result comes back to the activity's onActivityResult with REQUEST_CODE.
 */
public final class UpdateManager {
    public static final int REQUEST_CODE = 500;

    private UpdateManager() {}

    public static boolean startUpdateFlow(AppUpdateInfo info, Activity activity) throws IntentSender.SendIntentException {
        return AppUpdateManagerFactory.create(activity).startUpdateFlowForResult(info, activity,
                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), REQUEST_CODE);
    }
}
