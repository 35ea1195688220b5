/*
 * Sets up process-wide state when the app starts: a global context, configuration, a
 * SharedPreferences-backed SessionStore handed to the MultiCallback singleton, analytics,
 * OneSignal push, a socket connection and a Firebase Messaging task. Static fields hold the
 * context and MultiCallback, so other code can reach them without an Application reference. The
 * socket connects before the stored user id is attached, and onTerminate disconnects it.
 * hasStoragePermission lets activities check every permission from storagePermissions at once.
 */
package com.syrania.choli.buy.rent;

import app.session.SessionStore;

import app.dispatch.DispatchTask;

import bootstrap.AppBootstrap;

import app.socket.SocketManager;

import F4.AppConfigHolder;

import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.core.content.ContextCompat;

import notifications.PermissionCallback;
import app.onesignal.ServiceLocator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import messaging.MessagingState;

import app.listeners.MultiCallback;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.internal.OneSignalImp;

import kotlin.Lazy;

import logging.LogVerbosity;

import startup.StartupInitializer;

import analytics.AnalyticsEvent;

public class MyApplication extends Application {
    /**
     * Filled once by onCreate; its target field is set to preferenceStore on every onCreate run.
     */
    public static MultiCallback mainInstance = null;

    public static Context appContext = null;
    public static String appTag = null;
    public SharedPreferences.Editor prefsEditor = null;
    public SharedPreferences preferences = null;
    public SessionStore preferenceStore = null;

    /**
     * The permissions hasStoragePermission checks (and FileHelper.prepare asks for): API 33 and up
     * needs both the media-images and the notification permission. API 29 to 32 checks read
     * access, and older releases check write access.
     */
    public static String[] storagePermissions() {
        return Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"}
                : new String[]{Build.VERSION.SDK_INT >= 29 ? "android.permission.READ_EXTERNAL_STORAGE" : "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    /**
     * Returns false at the first permission that is not granted. On API 33 and up both listed
     * permissions must be granted, so a denied notification permission alone yields false.
     */
    public static boolean hasStoragePermission(Activity activity) {
        // A value of 0 means granted.
        for (String permission : storagePermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        StartupInitializer.init(this);
        // The static context is set only on the first run, so it keeps the first application
        // context it sees.
        if (MyApplication.appContext == null) {
            MyApplication.appContext = getApplicationContext();
        }

        AppConfigHolder.getInstance(this).load();
        if (mainInstance == null) {
            mainInstance = MultiCallback.getInstance();
        }
        if (preferences == null) {
            // Mode 0 is Context.MODE_PRIVATE, so the "APP_PREF" file is private to this app.
            preferences = getApplicationContext().getSharedPreferences("APP_PREF", 0);
        }
        if (prefsEditor == null) {
            // One editor is created and shared with SessionStore, so writes through the store go
            // through this same editor.
            SharedPreferences.Editor edit = preferences.edit();
            prefsEditor = edit;
            edit.apply();
        }
        if (preferenceStore == null) {
            preferenceStore = new SessionStore(preferences, prefsEditor);
        }
        // Set after the store exists, so the MultiCallback singleton never gets a null store from
        // this method.
        mainInstance.target = preferenceStore;
        AppBootstrap.initialize(this);
        FirebaseAnalytics.getInstance(this);
        Lazy serviceLazy = ServiceLocator.servicesHolder;
        ((debug.DebugSettings) ((OneSignalImp) serviceLazy.getValue()).getDebug()).setLogLevel(LogVerbosity.VERBOSE);
        ((OneSignalImp) serviceLazy.getValue()).initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
        ((OneSignalImp) serviceLazy.getValue()).getNotifications().requestPermission(false, new PermissionCallback());
        // The connection starts before any user id is known. If "PROFILE_USERID" is missing or
        // empty, no id is set on the socket.
        SocketManager socketManager = SocketManager.getInstance();
        socketManager.connect();
        String userId = preferenceStore.getString("PROFILE_USERID");
        if (userId != null && !userId.isEmpty()) {
            SocketManager.getInstance().setUserId(userId);
        }
        MessagingState messagingState = FirebaseMessaging.k;
        FirebaseMessaging firebaseMessagingInstance;
        // The Firebase Messaging instance for the AppBootstrap default is looked up while holding
        // the FirebaseMessaging class lock.
        synchronized (FirebaseMessaging.class) {
            firebaseMessagingInstance = FirebaseMessaging.getInstance(AppBootstrap.getDefault());
        }
        // The task source goes into DispatchTask, which runs on the instance's executor f. The
        // AnalyticsEvent listener runs once the task completes, whether it succeeded or failed.
        TaskCompletionSource taskSource = new TaskCompletionSource();
        DispatchTask dispatchTask = new DispatchTask(17, firebaseMessagingInstance, taskSource);
        firebaseMessagingInstance.f.execute(dispatchTask);
        taskSource.getTask().addOnCompleteListener(new AnalyticsEvent(3));
    }

    /**
     * Android does not call onTerminate on production devices, so this disconnect runs only in
     * emulated process environments.
     */
    @Override
    public final void onTerminate() {
        super.onTerminate();
        SocketManager.getInstance().disconnect();
    }
}
