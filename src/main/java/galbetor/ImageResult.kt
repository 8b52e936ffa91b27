/*
 * Holds the result of a successful image load: the drawable, the request that produced it, where
 * the data came from, its cache keys and two flags. Equality and hashing cover all seven fields,
 * so two results match only when every field matches.
 */
package galbetor

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

class ImageResult(
    override val drawable: Drawable,

    override val request: coil.request.OooO00o,

    val dataSource: DataSource,
    private val memoryKey: MemoryCache.Key?,
    private val diskCacheKey: String?,
    private val isSampled: Boolean,
    private val isPlaceholderCached: Boolean
) : ResultBase() {

    override fun equals(other: Any?): Boolean {
        return this === other || other is ImageResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryKey == other.memoryKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        // Null cache keys add 0 to the hash, which agrees with equals, where two null keys compare
        // equal.
        result = 31 * result + (memoryKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
