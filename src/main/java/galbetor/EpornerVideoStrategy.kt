/*
 * Fetches the JSON video description from the xhr video endpoint seen in a WebView request and
 * turns it into a sniffed video entity. parseVideo checks the request with canHandle, then runs
 * the call on the IO dispatcher through the shared client, bridging the OkHttp callback into the
 * coroutine. The "sources" object is grouped by format, each group is sorted by quality, and the
 * mp4 group is moved to the front. The videos are stored under the page url with a title from its
 * path, and any failure returns null.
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

class EpornerVideoStrategy : BaseRequestHandler() {

    private val videoApiUrl = "https://www.eporner.com/xhr/video/"
    /**
     * Lazily taken from the download manager's shared client; when that is null, parseVideo
     * returns null before sending any request.
     */
    private val httpClient: OkHttpClient? by lazy { DownloadManager2.getSharedClient() }

    override suspend fun parseVideo(url: String, request: WebResourceRequest?): SniffVideoEntity2? {
        if (!canHandle(request)) {
            return null
        }
        return withContext(Dispatchers.IO) {
            val call = httpClient?.newCall(
                Request.Builder()
                    .url(request?.url.toString())
                    .build()
            ) ?: return@withContext null

            // Suspends until the enqueued call finishes, with the callback resuming the
            // continuation; Firebase Performance wraps the enqueue to record the request's network
            // metrics.
            val response: Response = suspendCancellableCoroutine { cont ->
                val callback = CallAwait.ContinuationCallback(call, cont)
                FirebasePerfOkHttpClient.enqueue(call, callback)
                cont.invokeOnCancellation { callback.invoke(it) }
            }

            // 206 partial content is accepted alongside 200; other codes close the response so its
            // connection is released before returning null.
            if (response.code != 200 && response.code != 206) {
                response.close()
                return@withContext null
            }

            val html = response.body?.string() ?: return@withContext null

            // 按格式分组，mp4 排在最前
            val videos: MutableList<Video> = ArrayList()
            try {
                val jsonObject = JSONObject(html).getJSONObject("sources")
                val videosMap= mutableMapOf<String,MutableList<Video>>()
                // Outer keys are formats and inner keys are quality labels; a malformed inner
                // entry is skipped on its own, while a malformed outer entry aborts the whole
                // parse through the outer catch.
                jsonObject.keys().forEach typeFor@{k1->
                    val obj=jsonObject.getJSONObject(k1)
                    obj.keys().forEach qualityFor@{k2->
                        try {
                            val subObj = obj.getJSONObject(k2)
                            subObj.toString()
                            val type = subObj.getString("type")
                            val src = subObj.getString("src")
                            //直接使用返回的 type，不对 type 进行转换
                            videosMap.getOrPut(k1){ mutableListOf() }.add(
                                Video(
                                    type,
                                    k2,
                                    src
                                )
                            )
                        }catch (_:Exception){}

                    }

                }
                videosMap.forEach { (k,v)->
                    if(v.size>1) {
                        v.sortByDescending { it.qualityNumber }
                    }
                    // With groups webm then mp4 in insertion order, webm is appended first and the
                    // mp4 group is then inserted at index 0, so mp4 entries come first.
                    if(k == "mp4") {  // mp4 优先
                        videos.addAll(0, v)
                    }else {
                        videos.addAll(v)
                    }

                }
                if (videos.isEmpty()) return@withContext null
            } catch (_: Exception) {
                return@withContext null
            }

            try {
                var title = "EPornerVideo"
                try {
                    val urlParts = url.split("/")
                    // For a url ending in ".../abc/def/" the split ends with an empty string, so
                    // the second-to-last part "def" is used; otherwise the last part is used.
                    title = if (url.endsWith("/")) urlParts[urlParts.size - 2] else urlParts.last()
                } catch (_: Exception) {
                }
                val videoResourceList: MutableMap<String, VideoResources2> = HashMap()
                videoResourceList[url] = VideoResources2(title, videos)
                SniffVideoEntity2(url, 1, videoResourceList)
            } catch (_: Exception) {
                null
            }
        }
    }
    override fun canHandle(request: WebResourceRequest?): Boolean {
        // A null request gives the string "null", which fails the prefix check.
        val url = request?.url.toString()
        return url.startsWith(videoApiUrl)
    }
}
