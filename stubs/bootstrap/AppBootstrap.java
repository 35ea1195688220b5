// Stand-in for Firebase's FirebaseApp. firebase-common 20.3.3 is served (20.3.2 is not), but the real
// FirebaseApp.initializeApp reads the app's google-services values (google_app_id, api key, project id),
// which the first commit doesn't carry, so the default app would stay uninitialised; and the
// FirebaseMessaging it is made for stays a stand-in (the issues say so). The default app, made once from
// the application context.
package bootstrap;

import android.content.Context;

/** The default Firebase app of this process. */
public final class AppBootstrap {

    private static AppBootstrap defaultApp;

    private final Context applicationContext;

    private AppBootstrap(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Creates the default app (once); later calls return the same one. */
    public static synchronized AppBootstrap initialize(Context context) {
        if (defaultApp == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            defaultApp = new AppBootstrap(app);
        }
        return defaultApp;
    }

    /** The default app; initialize must have run (MyApplication.onCreate). */
    public static synchronized AppBootstrap getDefault() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call initialize(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
