/*
 * Gets the content type and length of a URL with an HTTP HEAD request on the shared OkHttp client,
 * timed through Firebase Performance. Results are kept in an LRU cache of up to 100 entries keyed
 * by URL. Only successful lookups are cached, so a failed lookup is tried again on the next call.
 */
package galbetor

import androidx.collection.LruCache
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request

object MediaHeadFetcher {
    private val cache = LruCache<String, ContentMetaAlt>(100)

    suspend fun fetchMediaInfo(url: String): ContentMetaAlt? {
        cache[url]?.let {
            return it
        }
        return try {
            val request = Request.Builder()
                .url(url)
                .addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
                )
                .head()
                .build()
            val call = HttpClients.getOkHttpClient().newCall(request)
            (FirebasePerfOkHttpClient.execute(call) ?: return null).use { response ->
                if (response.code !in 200..399) {
                    return null
                }
                // A missing content-length becomes -1. A non-numeric one throws, and the catch
                // returns null.
                val contentLength = response.header("content-length")?.toLong() ?: -1L
                val mimeType = response.header("content-type")
                ContentMetaAlt(mimeType, contentLength).also {
                    cache.put(url, it)
                    response.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
