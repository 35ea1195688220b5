package com.syrania.choli.buy.rent.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.syrania.choli.buy.rent.R;

import app.listeners.SplashResultListener;
import v4.BaseActivity;

/**
 * Launcher. Checks Play for an app update first (SplashResultListener starts the update flow when
 * one is available), then goes on: signed in (a saved GENERATED_TOKEN) to MainActivity, else to
 * Start_screen.
 */
public class Splash_Screen extends BaseActivity {

    /** Request code of the in-app update flow. */
    public static final int UPDATE_REQUEST_CODE = 1001;
    /** Longest wait for the update check before going on anyway. */
    private static final long CHECK_TIMEOUT_MS = 3000L;

    public AppUpdateManager appUpdateManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::navigateNext;
    private boolean navigated;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        SplashResultListener listener = new SplashResultListener(this, 1);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(listener).addOnFailureListener(listener);
        handler.postDelayed(timeout, CHECK_TIMEOUT_MS);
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
        if (requestCode == UPDATE_REQUEST_CODE && resultCode != RESULT_OK) {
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

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeout);
        super.onDestroy();
    }
}
