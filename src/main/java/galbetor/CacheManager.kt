/*
 * A two-level string cache over the shared memory and disk singletons, where flags let a caller
 * bypass either level.
 */
package galbetor

import android.content.Context

class CacheManager(context: Context) {

    private val diskCache:DiskCache2 = DiskCache2.getInstance(context)
    private val memoryCache:MemoryCache2 = MemoryCache2.getInstance()

    /**
     * Memory is checked first, and disk is read only on a memory miss or skip. A disk hit is not
     * copied into memory. Skipping both returns null.
     */
    fun read(key:String, skipMemory:Boolean, skipDisk:Boolean):String? {
        val memoryValue = if(!skipMemory) {  memoryCache[key] } else null
       return memoryValue ?:  if(!skipDisk) { diskCache.read(key) } else null

    }

    fun write(key:String, info:String, skipMemory:Boolean, skipDisk:Boolean) {
        if(!skipMemory) {
            memoryCache.put(key, info)
        }
        if(!skipDisk) {
            diskCache.write(key, info)
        }
    }

}
