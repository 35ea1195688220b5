// Stand-in for Firebase's FirebaseApp (the SDK is not available here): the default app, made once from the application context.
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
