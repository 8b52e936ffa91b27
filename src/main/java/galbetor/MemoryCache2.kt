/*
 * A process-wide in-memory string cache backed by an LruCache, which evicts the least recently
 * used entries when full.
 */
package galbetor

import android.util.LruCache

/**
 * 内存缓存
 */
class MemoryCache2 private constructor() {

    /**
     * sizeOf keeps LruCache's default of 1 per entry, so the limit counts entries rather than
     * bytes: up to 2,097,152 entries before eviction.
     */
    class LruStringCache : LruCache<String, String>(2 * (1024 * 1024)) {
        override fun sizeOf(key: String, value: String): Int {
            return super.sizeOf(key, value)  // Default behavior (1 unit per entry)
        }
    }
    operator fun get(key: String): String? = cache[key]
    fun put(key:String, value:String) { cache.put(key, value)}

    private val cache = LruStringCache()

    companion object {
        @Volatile
        private var instance: MemoryCache2? = null
        private val lock = Any()

        fun getInstance(): MemoryCache2 {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = MemoryCache2()
                    }
                }
            }
            return instance!!
        }
    }

}
