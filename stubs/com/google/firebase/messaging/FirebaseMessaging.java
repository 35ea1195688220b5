// Stands in for Firebase Cloud Messaging's FirebaseMessaging (not available here): it hands out this
// install's registration token, made once per install and kept in the app's preferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import bootstrap.AppBootstrap;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import messaging.MessagingState;

/** Entry point of messaging for the default app: token, auto-init flag and task executor. */
public final class FirebaseMessaging {
    /** Token store shared by every instance (FirebaseMessaging.store). */
    public static MessagingState k;
    private static FirebaseMessaging instance;

    /** Whether the SDK may fetch the token by itself. */
    public final AutoInit e;
    /** Background executor for token work ("Firebase-Messaging-Task"). */
    public final Executor f;
    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
        this.e = new AutoInit(context);
        this.f = Executors.newSingleThreadExecutor(r -> new Thread(r, "Firebase-Messaging-Task"));
    }

    /** The messaging instance of app, created on first use. */
    public static synchronized FirebaseMessaging getInstance(AppBootstrap app) {
        if (instance == null) {
            Context context = app.getApplicationContext();
            if (k == null) {
                k = new MessagingState(context);
            }
            instance = new FirebaseMessaging(context);
        }
        return instance;
    }

    /**
     * The registration token of this install. The first call makes one (an instance id and a
     * random registration part, as FCM tokens look) and stores it; later calls return the same token.
     */
    public String blockingGetToken() throws IOException {
        String scope = context.getPackageName();
        synchronized (k) {
            String token = k.getToken(scope);
            if (token == null) {
                SecureRandom random = new SecureRandom();
                byte[] id = new byte[16];
                random.nextBytes(id);
                id[0] = (byte) (0x70 | (id[0] & 0x0f));
                byte[] registration = new byte[100];
                random.nextBytes(registration);
                int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
                token = Base64.encodeToString(id, flags).substring(0, 22) + ":APA91b"
                        + Base64.encodeToString(registration, flags);
                k.saveToken(scope, token);
            }
            return token;
        }
    }

    /** Reads "firebase_messaging_auto_init_enabled" from the manifest; on by default. */
    public static final class AutoInit {
        private final Context context;

        AutoInit(Context context) {
            this.context = context;
        }

        public boolean isEnabled() {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                    return info.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // Own package: always found.
            }
            return true;
        }
    }
}
