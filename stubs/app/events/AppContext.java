// Stand-in for the measurement upload service (zzlh; play-services-measurement is not served): receives
// events, user properties and conditional properties per app, keeps them queued, and uploads the queue.
package app.events;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps events, user properties and conditional properties per app in in-memory maps, guarded by
 * the object's lock. In this stub nothing reaches a server, unlike the measurement service it
 * imitates, which sends its queued batches over the network.
 */
public final class AppContext {
    public final Analytics runtime;
    public final MeasurementLogger logger = new MeasurementLogger();
    public final ConfigStore configStore;
    public final EventUtils eventUtils;
    public final ClientSettings settings = new ClientSettings();
    public final ClientConfig config;
    public int componentCount;
    public int initializedCount;
    public int componentsExpected;
    public int componentsStarted;
    public boolean initialized;
    public ClientHandler handler;
    public ConnectionManager connectionManager;
    public SessionManager sessionManager;
    public ChannelManager channelManager;
    public DataManager dataManager;
    public EventManager eventManager;
    public Dispatcher dispatcher;
    public final Map<String, List<AnalyticsEvent>> queuedEvents = new HashMap<>();
    public final Map<String, Map<String, Object>> userProperties = new HashMap<>();
    public final Map<String, Map<String, ConditionalEvent>> conditionalProperties = new HashMap<>();
    public int uploadedCount;

    public AppContext(Analytics runtime, ClientConfig config) {
        this.runtime = runtime;
        this.config = config;
        this.logger.markInitialized();
        this.configStore = new ConfigStore(this);
        this.configStore.initialize();
        this.eventUtils = new EventUtils(this);
        this.eventUtils.initialize();
    }

    public final EventSender scheduler() {
        return runtime.scheduler;
    }

    public final EventSender getWorker() {
        return runtime.scheduler;
    }

    public final MeasurementLogger getLogger() {
        return logger;
    }

    public final AnalyticsLog log() {
        return runtime.log;
    }

    public final EventHelper getEventHelper() {
        return runtime.eventHelper;
    }

    public final ClientSettings clientSettings() {
        return settings;
    }

    /** The clock upload times are read from. */
    public final Object clientBuilder() {
        return com.google.android.gms.common.util.DefaultClock.getInstance();
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public static void checkComponent(InitializableComponent component) {
        checkRegistered(component);
    }

    public static void checkRegistered(InitializableComponent component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    public final synchronized void processEvent(AnalyticsEvent event, String appId) {
        List<AnalyticsEvent> events = queuedEvents.get(appId);
        if (events == null) {
            events = new ArrayList<>();
            queuedEvents.put(appId, events);
        }
        events.add(event);
    }

    public final synchronized void setUserProperty(EventBatch property, AppInfo appInfo) {
        properties(appInfo.packageName).put(property.name, property.getValue());
    }

    public final synchronized void clearUserProperty(String name, AppInfo appInfo) {
        properties(appInfo.packageName).remove(name);
    }

    public final synchronized void setConditionalProperty(ConditionalEvent property, AppInfo appInfo) {
        conditionals(appInfo.packageName).put(property.property.name, new ConditionalEvent(property));
    }

    public final synchronized void clearConditionalProperty(ConditionalEvent property, AppInfo appInfo) {
        conditionals(appInfo.packageName).remove(property.property.name);
    }

    /** Uploads the queued events of every app (counts them as sent and empties the queue). */
    public final synchronized void process() {
        if (!initialized) {
            return;
        }
        // Uploading here only adds each app's queue length to uploadedCount and empties the list.
        // No request is made, and handleResponse is not called from here.
        for (List<AnalyticsEvent> events : queuedEvents.values()) {
            uploadedCount += events.size();
            events.clear();
        }
    }

    /** Result of one upload: a failed one is logged; its events stay queued for the next upload. */
    public final void handleResponse(String appId, int status, IOException error, byte[] body, Map headers) {
        if (error != null || status < 200 || status >= 300) {
            logger.warning.log(appId, status, "Network upload failed. Will retry later. appId, status");
            return;
        }
        Log.v("FA", "Successful upload. Got network response. appId " + appId);
    }

    private Map<String, Object> properties(String appId) {
        Map<String, Object> map = userProperties.get(appId);
        if (map == null) {
            map = new HashMap<>();
            userProperties.put(appId, map);
        }
        return map;
    }

    private Map<String, ConditionalEvent> conditionals(String appId) {
        Map<String, ConditionalEvent> map = conditionalProperties.get(appId);
        if (map == null) {
            map = new HashMap<>();
            conditionalProperties.put(appId, map);
        }
        return map;
    }
}
