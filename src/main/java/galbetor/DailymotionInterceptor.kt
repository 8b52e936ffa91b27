/*
 * Turns WebView requests for Dailymotion player metadata into sniffed video results.
 * interceptRequest filters with shouldIntercept, then refetches the same URL on
 * Dispatchers.Default through a lazily created shared OkHttp client. It parses the JSON reply into
 * a title, a thumbnail and one "video/m3u8" entry per quality. A non-matching request, a status
 * other than 200 or 206, or malformed JSON yields null.
 */
package galbetor

import android.webkit.WebResourceRequest
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class DailymotionInterceptor : WebInterceptor() {

    private val metadataUrlPrefix = "https://www.dailymotion.com/player/metadata/video/"
    /**
     * lazy is synchronized by default, so the client is looked up once even with concurrent
     * requests; a null result is cached as well.
     */
    private val clientLazy = kotlin.lazy { createHttpClient() }

    override suspend fun interceptRequest(
        url: String,
        request: WebResourceRequest?
    ): SniffVideoEntity2? {
        if (!shouldIntercept(request)) {
            return null
        }
        return withContext(Dispatchers.Default) {
            val client = getHttpClient(this@DailymotionInterceptor)
            if (client == null) { null
            } else {
                val call = client.newCall(
                    Request.Builder().url(request?.url.toString()).build()
                )
                if (call == null) {
                    null
                } else {
                    // Bridges the asynchronous enqueue into a suspension; routing through
                    // FirebasePerfOkHttpClient lets Firebase Performance record the call.
                    val response = suspendCancellableCoroutine<Response> { continuation ->
                        val callback = CallAwait.ContinuationCallback(call, continuation)
                        FirebasePerfOkHttpClient.enqueue(call, callback)
                        // On coroutine cancellation, the cause is handed to the callback.
                        continuation.invokeOnCancellation { callback.invoke(it) }
                    }
                    if (response.code == 200 || response.code == 206) {
                        // string() reads the whole body and closes it; a null body makes this
                        // branch yield null.
                        response.body?.string()?.let { body ->
                            try {
                                val json = JSONObject(body)
                                val title = json.getString("title")
                                var thumbnail = ""
                                val posters = json.getJSONObject("posters")
                                // Takes whichever poster key iterates first; with no posters the
                                // thumbnail stays empty.
                                if (posters.keys().hasNext()) {
                                    thumbnail = posters.getString(posters.keys().next())
                                }
                                val qualities = json.getJSONObject("qualities")
                                val qualityList = mutableListOf<Video>()

                                for (key in qualities.keys()) {
                                    val array = qualities.getJSONArray(key)
                                    // isNull(0) is true for an empty array or a JSON null first
                                    // item, so such qualities are skipped; only the first item of
                                    // each array is used.
                                    if (!array.isNull(0)) {
                                        val qualityObj = array.getJSONObject(0)
                                        val videoUrl = qualityObj.getString("url")
                                        // Example: qualities {"auto":[{"url":"u"}]} adds
                                        // Video("video/m3u8", "auto", "u").
                                        qualityList.add(
                                            Video("video/m3u8", key, videoUrl)
                                        )
                                    }
                                }

                                val resources = VideoResources2(title, qualityList, thumbnail.isEmpty(), thumbnail)

                                val resourcesMap = mapOf(url to resources)
                                SniffVideoEntity2(url, 1, resourcesMap)
                            } catch (e: Exception) {
                                null
                            }
                        }
                    } else {
                        // Closed explicitly because the body is not read on this path.
                        response.close()
                        null
                    }
                }
            }
        }
    }

    override fun shouldIntercept(request: WebResourceRequest?): Boolean {
        return request?.url?.toString()?.startsWith(metadataUrlPrefix) == true
    }

    private fun createHttpClient(): OkHttpClient? {
        return DownloadSettings.getOkHttpClient()
    }

    private fun getClient(): OkHttpClient? {
        return clientLazy.value
    }

    private fun getHttpClient(da: DailymotionInterceptor): OkHttpClient? {
        return da.getClient()
    }
}
