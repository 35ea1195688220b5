/*
 * Keeps up to 20 per-app configuration values, computed on a cache miss by create() from the
 * owning store. For an app id whose config has entries, create() makes the store cache or load
 * that config. It then copies the store's value cache under its lock and returns the entry for the
 * id. In every other case it returns null, which LruCache does not store.
 */
package app.events

import android.text.TextUtils
import androidx.collection.LruCache as BoundedCache
import com.google.android.gms.common.internal.Preconditions as ConfigHolder
import java.util.LinkedHashMap

class ConfigCache(val owner: AppConfigStore) : BoundedCache<Any, Any>(20) {

    override fun create(key: Any): Any? {
        val appId = key as String
        ConfigHolder.checkNotEmpty(appId)
        owner.checkReady()
        ConfigHolder.checkNotEmpty(appId)

        if (!TextUtils.isEmpty(appId)) {
            val config = owner.configs[appId]
            if (config != null && config.entryCount() != 0) {
                if (owner.configs.containsKey(appId) && owner.configs[appId] != null) {
                    owner.cacheConfig(appId, owner.configs[appId])
                } else {
                    owner.loadConfig(appId)
                }
                val cache = owner.valueCache
                return LinkedHashMap<Any?, Any?>().also { snapshot ->
                    synchronized(cache.lock) {
                        snapshot.putAll(cache.store.map)
                    }
                }[appId]
            }
        }

        return null
    }
}
