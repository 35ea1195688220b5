/*
 * Handles the Play Core app update check for Splash_Screen, acting as both its success and failure
 * listener. Mode 0 only resumes an update whose developer-triggered flow is already in progress.
 * Any other mode starts the update flow when an update is available and an immediate update is
 * allowed. Otherwise, or if starting the flow throws, the splash screen continues through
 * navigateNext, as it also does on any failure.
 */
package app.listeners;

import android.content.IntentSender;

import com.syrania.choli.buy.rent.Activity.Splash_Screen;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import update.UpdateManager;

public final class SplashResultListener implements OnFailureListener, OnSuccessListener {
    public final int mode;
    public final Splash_Screen activity;

    public SplashResultListener(Splash_Screen splash_screen, int i) {
        mode = i;
        activity = splash_screen;
    }

    @Override
    public void onFailure(Exception exception)  {
        activity.navigateNext();
    }

    @Override
    public void onSuccess(Object obj)  {
        AppUpdateInfo updateinfo = (AppUpdateInfo) obj;
        switch (mode) {
            case 0: 
                // 3 is UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, and in mode 0 no
                // other value leads to any action, not even navigation.
                if (updateinfo.updateAvailability() == 3) {
                    try {
                        UpdateManager.startUpdateFlow(updateinfo, activity);
                    } catch (IntentSender.SendIntentException sendintentexception) {
                        sendintentexception.printStackTrace();
                    }
                }
                return;

            default:
                // 2 is UpdateAvailability.UPDATE_AVAILABLE, and both conditions must hold before
                // the flow is started.
                if (updateinfo.updateAvailability() == 2 && updateinfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                    try {
                        UpdateManager.startUpdateFlow(updateinfo, activity);
                        // Returning only after the flow starts skips navigation while the update
                        // runs, and a thrown exception falls through to navigateNext.
                        return;
                    } catch (IntentSender.SendIntentException sendintentexception1) {
                        sendintentexception1.printStackTrace();
                    }
                }
                activity.navigateNext();
                return;
        }
    }
}
