/*
 * Process-wide ConcurrentHashMap from URL string to package name, shared by every caller until
 * clear empties it.
 */
package galbetor

import java.util.concurrent.ConcurrentHashMap

internal object PackageNameCache {

    private val cache = ConcurrentHashMap<String, String>()

    /**
     * Null or empty URLs return null without a lookup.
     */
    fun getPackage(url: String?): String? = if (url.isNullOrEmpty()) {
        null
    } else {
        cache[url]
    }

    fun putPackage(url: String?, packageName: String) {
        // A null URL is ignored, but an empty URL is stored even though getPackage never reads it.
        url?.let {
            cache[url] = packageName
        }
    }

    fun clear() {
        cache.clear()
    }
}
