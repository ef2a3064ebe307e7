/*
 * Extends MemoryCache with two behaviours selected by kind, each tied to the owner passed in. Kind
 * 0 serves a MeasurementService: on a miss it reads the stored entry, builds and registers a
 * config, then returns that app's value from a locked copy of the service's cache. Kind 1 serves a
 * LogAdapter: each entry weighs its stored size, and evictions go to the adapter's sink. Any other
 * combination falls back to MemoryCache's own load, eviction and sizing.
 */
package db

import cache.MemoryCache
import checks.Preconditions
import entry.Key
import entry.Value
import logging.LogAdapter
import sink.Sink

/**
 * Cache with two behaviours chosen by [kind]. Kind 0 loads EES configs from the store
 * on a miss. Kind 1 weighs entries by their stored size and reports removed entries to
 * the owner's sink.
 */
class ConfigCacheLoader private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    size: Int,
) : MemoryCache<Any, Any?>(size) {
    /**
     * Capacity 20 under the superclass's default sizing.
     */
    constructor(owner: MeasurementService) : this(kind = 0, owner = owner, size = 20)

    /**
     * Capacity is measured in the Value sizes that sizeOf returns.
     */
    constructor(size: Int, logger: LogAdapter) : this(kind = 1, owner = logger, size = size)

    /**
     * Kind 0 requires a non-empty String key and returns null when the store holds no entry for
     * it.
     */
    override fun load(key: Any): Any? {
        if (kind == 0) {
            val appId = key as String
            Preconditions.checkNotEmpty(appId)
            val ensureStarted = owner as MeasurementService
            // Starts the service before its store is read.
            ensureStarted.ensureStarted()
            Preconditions.checkNotEmpty(appId)
            val store = ensureStarted.services.store
            com.google.android.gms.measurement.internal.d_2.S(store)
            val entry = store.getEntry(appId)
            if (entry == null) {
                return null
            }
            with((ensureStarted.scope as ScopeOwner).log) {
                ScopeOwner.checkInitialized(this)
                logger.debug(appId, "Populate EES config from database on cache miss. appId")
                // Builds the config from the entry's raw bytes and registers it with the service
                // before the lookup below.
                val config = ensureStarted.buildConfig(appId, entry.payload as ByteArray)
                ensureStarted.putConfig(appId, config)
                val configCache = ensureStarted.cache
                // Copy the cached entries under the cache lock before reading from them.
                val snapshot = synchronized(configCache.lock) {
                    val copy = LinkedHashMap<Any?, Any?>(configCache.store.map.entries.size)
                    for (mapEntry in configCache.store.map.entries) {
                        copy[mapEntry.key] = mapEntry.value
                    }
                    copy
                }
                // Yields null if the service's cache holds no value under appId.
                return snapshot[appId] as com.google.android.gms.internal.measurement.d0_2?
            }
        } else {
            return super.load(key)
        }
    }

    /**
     * Kind 1 forwards the key with the old value's content, extra and size, so the sink sees what
     * left the cache.
     */
    override fun entryRemoved(key: Any, oldValue: Any?, newValue: Any?) {
        if (kind == 1) {
            ((owner as LogAdapter).sink as Sink).onEvicted(key as Key, (oldValue as Value).content, oldValue.extra, oldValue.size)
        } else {
            super.entryRemoved(key, oldValue, newValue)
        }
    }

    /**
     * Kind 1 weighs each entry by its size: entries of sizes 60 and 50 count as 110 against the
     * capacity.
     */
    override fun sizeOf(key: Any?, value: Any?): Int {
        if (kind == 1) {
            return (value as Value).size
        } else {
            return super.sizeOf(key, value)
        }
    }
}
