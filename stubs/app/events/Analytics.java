// Stand-in for the Firebase measurement SDK's core object (zzgd; play-services-measurement is not served):
// holds the components, and the checks that a component exists and is initialized before use.
package app.events;

import android.content.Context;

public final class Analytics {
    public final Context context;
    public final EventSender scheduler = new EventSender();
    public final EventSender eventSender = scheduler;
    public final AppSettings settings;
    public final AnalyticsLog log = new AnalyticsLog();
    public final Logger2 logger = log;
    public final SessionState sessionState = new SessionState();
    public final EventHelper eventHelper = new EventHelper();
    public final TrackerHolder tracker = new TrackerHolder();
    public final AnalyticsConfig config = new AnalyticsConfig();
    public final AnalyticsHolder analyticsHolder;
    private final SessionHandler sessionHandler = new SessionHandler();
    public Boolean dataCollectionDefault;

    public Analytics(Context context) {
        this.context = context.getApplicationContext();
        this.settings = new AppSettings(this.context);
        this.analyticsHolder = new AnalyticsHolder(this);
        AnalyticsComponent[] components = {scheduler, settings, log, sessionState, eventHelper, tracker, analyticsHolder};
        for (AnalyticsComponent component : components) {
            component.markInitialized();
        }
    }

    /** The explicit default when one is set, otherwise the stored state (on by default). */
    public final boolean isDataCollectionEnabled() {
        if (dataCollectionDefault != null) {
            return dataCollectionDefault;
        }
        return settings.prefs.getBoolean("measurement_enabled", true);
    }

    public final boolean isEnabled() {
        return isDataCollectionEnabled();
    }

    public final SessionHandler getSessionHandler() {
        return sessionHandler;
    }

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    private static void checkReady(AnalyticsComponent component) {
        checkComponent(component);
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    public static void checkInitialized(AnalyticsComponent component) {
        checkReady(component);
    }

    public static void checkLogger(Logger2 logger) {
        checkReady(logger);
    }

    public static void checkStarted(AnalyticsComponent component) {
        checkReady(component);
    }

    public static void requireActive(AnalyticsComponent component) {
        checkReady(component);
    }

    public static void requireInitialized(AnalyticsComponent component) {
        checkReady(component);
    }

    public static void requireAttached(AnalyticsComponent component) {
        checkReady(component);
    }

    public static void requireStarted(AnalyticsComponent component) {
        checkReady(component);
    }
}
