/*
 * Intercepts WebView requests for a video site's media-definitions API and fetches the same URL
 * itself with OkHttp. It parses the JSON array into MP4 and HLS Video entries, each group sorted
 * by descending quality with MP4 first. It then wraps them with a title taken from the page URL
 * into a SniffVideoEntity2. Any unexpected status, empty result or parse failure yields null.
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
import org.json.JSONArray

class YouPornStrategy : WebInterceptor() {

    private val youPornUrl = "https://www.youporn.com/api/video/media_definitions/"
    private val youPornUrlAlt = "https://www.you-porn.com/api/video/media_definitions/"

    /**
     * Resolved on first use; if the settings return null, interceptRequest returns null without
     * any network call.
     */
    private val client: OkHttpClient? by kotlin.lazy { DownloadSettings.getOkHttpClient() }

    override suspend fun interceptRequest(
        url: String,
        request: WebResourceRequest?
    ): SniffVideoEntity2? {
        if (!shouldIntercept(request)) return null
        return withContext(Dispatchers.Default) {
            // Only the intercepted URL is reused; the builder copies none of the original
            // request's headers.
            val call = client?.newCall(Request.Builder().url(request?.url.toString()).build())
                ?: return@withContext null
            // Bridges OkHttp's asynchronous enqueue into this coroutine, and coroutine
            // cancellation is forwarded to the callback.
            val response = suspendCancellableCoroutine<Response> { cont ->
                val callback = CallAwait.ContinuationCallback(call, cont)
                FirebasePerfOkHttpClient.enqueue(call, callback)
                cont.invokeOnCancellation { callback.invoke(it) }
            }
            if (response.code == 200 || response.code == 206) {
                val jsonResStr = response.body?.string() ?: return@withContext null
                val mapMp4 = ArrayList<Video>()
                try {
                    val jsonRes = JSONArray(jsonResStr)
                    // A null first element is treated as having no definitions.
                    if (jsonRes.isNull(0)) return@withContext null
                    val mapHls = ArrayList<Video>()
                    for (index in 0 until jsonRes.length()) {
                        val single = jsonRes.getJSONObject(index)
                        try {
                            val qa = single.getString("quality")
                            // Entries whose quality contains "[" are skipped. An entry missing
                            // quality, videoUrl or format, or an mp4 entry missing videoSize,
                            // throws and is dropped alone by the inner catch.
                            if (!qa.contains("[")) {
                                val dlUrl = single.getString("videoUrl")
                                val format = single.getString("format")
                                if (format == "mp4") {
                                    val vSize = single.getLong("videoSize")
                                    val di =
                                        Video("video/mp4", qa, dlUrl)
                                    di.status.postValue(vSize)
                                    mapMp4.add(di)
                                }
                                if (format == "hls") mapHls.add(
                                    Video(
                                        "video/m3u8",
                                        qa,
                                        dlUrl
                                    )
                                )
                            }
                        } catch (ignore: Exception) {
                        }
                    }
                    if (mapMp4.size > 1) {
                        // Descending order: compareValues takes p2 before p1, so a qualityNumber
                        // of 1080 sorts ahead of 720.
                        mapMp4.sortWith { p1, p2 ->
                            compareValues(p2.qualityNumber, p1.qualityNumber)
                        }
                    }
                    if (mapHls.size > 1) {
                        mapHls.sortWith { p1, p2 ->
                            compareValues(p2.qualityNumber, p1.qualityNumber)
                        }
                    }
                    // The final list holds MP4 entries first, then HLS entries.
                    mapMp4.addAll(mapHls)
                    if (mapMp4.isEmpty()) return@withContext null
                } catch (ignore: Exception) {
                    return@withContext null
                }
                var title = "YouPornVideo"
                try {
                    val arr = url!!.split("/")
                    // Uses the last path segment, so ".../a/my-clip/" and ".../a/my-clip" both
                    // give "my-clip". If url is null, the catch keeps the default title.
                    title = if (url.endsWith("/")) arr[arr.size - 2] else arr.last()
                } catch (ignore: Exception) {
                }
                // The url!! inside can throw on a null url, which this catch turns into a null
                // result.
                try {
                    val resource = VideoResources2(title, mapMp4)
                    val dataList = mutableMapOf(
                        url!! to resource
                    )
                    SniffVideoEntity2(url, 1, dataList)
                } catch (ignore: Exception) {
                    return@withContext null
                }
            } else {
                // On non-success codes the response is closed explicitly, since its body is never
                // read.
                response.close()
                return@withContext null
            }
        }
    }

    override fun shouldIntercept(request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        // The check uses substring matching against either API prefix, so trailing ids and query
        // strings still match. A null request becomes the text "null" and never matches.
        return url.contains(youPornUrl) || url.contains(youPornUrlAlt)
    }

}
