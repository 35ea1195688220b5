package com.syrania.choli.buy.rent.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.syrania.choli.buy.rent.R;

import app.listeners.OpenSettingsClickListener;
import app.listeners.SplashResultListener;
import update.UpdateManager;
import v4.BaseActivity;

/**
 * Launcher. Checks Play for an app update first (SplashResultListener starts the update flow when
 * one is available), then goes on: signed in (a saved GENERATED_TOKEN) to MainActivity, else to
 * Start_screen. Without a network it stops at a dialog that opens the mobile-data or Wi-Fi settings
 * (OpenSettingsClickListener, which finishes this screen; reopening the app starts again here).
 */
public class Splash_Screen extends BaseActivity {

    /** Longest wait for the update check before going on anyway. */
    private static final long CHECK_TIMEOUT_MS = 3000L;

    public AppUpdateManager appUpdateManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::navigateNext;
    private boolean navigated;
    public Dialog noInternetDialog;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        if (!isOnline()) {
            showNoInternet();
            return;
        }
        SplashResultListener listener = new SplashResultListener(this, 1);
        handler.postDelayed(timeout, CHECK_TIMEOUT_MS);
        // Once the check answers, the listener decides: an update flow started holds this screen.
        appUpdateManager.getAppUpdateInfo().addOnCompleteListener(check -> handler.removeCallbacks(timeout))
                .addOnSuccessListener(listener).addOnFailureListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An immediate update that was interrupted (developer-triggered, in progress) is resumed.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new SplashResultListener(this, 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The update was declined or failed: the app goes on with this version.
        if (requestCode == UpdateManager.REQUEST_CODE && resultCode != RESULT_OK) {
            navigateNext();
        }
    }

    /** Opens the next screen once. */
    public final void navigateNext() {
        if (navigated || isFinishing()) {
            return;
        }
        navigated = true;
        handler.removeCallbacks(timeout);
        String token = prefs.getString("GENERATED_TOKEN");
        boolean signedIn = token != null && !token.isEmpty();
        startActivity(new Intent(this, signedIn ? MainActivity.class : Start_screen.class));
        finish();
    }

    private boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private void showNoInternet() {
        noInternetDialog = new Dialog(this);
        noInternetDialog.setContentView(R.layout.dialog_no_internet);
        noInternetDialog.setCancelable(false);
        noInternetDialog.findViewById(R.id.mobileDataButton).setOnClickListener(new OpenSettingsClickListener(this, 0));
        noInternetDialog.findViewById(R.id.wifiButton).setOnClickListener(new OpenSettingsClickListener(this, 1));
        noInternetDialog.show();
    }

    @Override
    public void onDestroy() {
        if (noInternetDialog != null) {
            noInternetDialog.dismiss();
        }
        handler.removeCallbacks(timeout);
        super.onDestroy();
    }
}
