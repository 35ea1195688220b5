// Stand-in for the Firebase measurement SDK's remote-config store (zzfi; play-services-measurement is not
// served): the per-app configs downloaded for the analytics service and the values cached from them.
package app.events;

import java.util.HashMap;
import java.util.Map;

public final class AppConfigStore {
    public final Map<String, Config> configs = new HashMap<>();
    public final ValueCache valueCache = new ValueCache();
    public volatile boolean ready;

    public final void checkReady() {
        if (!ready) {
            throw new IllegalStateException("Config store not ready");
        }
    }

    /** Copies a config's entries into the value cache under its app id. */
    public final void cacheConfig(String appId, Config config) {
        synchronized (valueCache.lock) {
            valueCache.store.map.put(appId, new HashMap<>(config.entries));
        }
    }

    /** Loads an app's config into the store (an empty one when none was downloaded) and caches it. */
    public final void loadConfig(String appId) {
        Config config = configs.get(appId);
        if (config == null) {
            config = new Config();
            configs.put(appId, config);
        }
        cacheConfig(appId, config);
    }

    /** One app's downloaded config: its named entries. */
    public static final class Config {
        public final Map<String, String> entries = new HashMap<>();

        public final int entryCount() {
            return entries.size();
        }
    }

    /** The cached values, guarded by lock. */
    public static final class ValueCache {
        public final Object lock = new Object();
        public final Store store = new Store();
    }

    public static final class Store {
        public final Map<Object, Object> map = new HashMap<>();
    }
}
