/*
 * Turns replies from the Dailymotion player metadata endpoint into a sniffed-video result.
 * parseVideo checks canParse first, then fetches the request URL again on the default dispatcher.
 * The OkHttp call is enqueued and awaited, and cancelling the coroutine also cancels the call.
 * From the JSON it takes the title, the first poster and the first entry of each quality list, and
 * stores them as one VideoResources2 keyed by sourceUrl.
 */
package galbetor

import android.webkit.WebResourceRequest
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/*
dailymotion 解析
 */
class DailyMotionParseStrategy : BaseRequestHandler() {

    private val METADATA_URL = "https://www.dailymotion.com/player/metadata/video/"
    private val okHttpClient by lazy { DownloadManager2.getHttpClient() }

    override suspend fun parseVideo(sourceUrl: String, request: WebResourceRequest?): SniffVideoEntity2? {
        if (!canParse(request)) {
            return null
        }
        // 发送一个GET请求到请求的URL
        return withContext(DispatcherHolder.defaultDispatcher) {
            // The call is null only when the shared client is null; in that case no request is
            // made and the result is null.
            val call = okHttpClient?.newCall(
                Request.Builder()
                    .url(request?.url.toString())
                    .build()
            ) ?: return@withContext null

            // 异步执行请求并挂起等待响应，协程取消时同时取消请求
            val response: Response = suspendCancellableCoroutine { continuation ->
                val callback = CallAwait.ContinuationCallback(call, continuation)
                FirebasePerfOkHttpClient.enqueue(call, callback)
                continuation.invokeOnCancellation { callback.invoke(it) }
            }
            // A 206 partial reply is accepted like a 200. Any other code closes the response and
            // gives null.
            if (response.code() == 200 || response.code() == 206) {
                val s = response.body()?.string() ?: return@withContext null
                try {
                     val jsonObject = JSONObject(s)
                    // 获取 "title" 字段
                    val title = jsonObject.getString("title")

                    // 获取 "posters" 中的第一张封面
                    val posters = jsonObject.getJSONObject("posters")
                    // The first key in the object's iteration order picks the poster. With no
                    // posters the logo is an empty string, and that also makes the third
                    // VideoResources2 argument true.
                    val logoUrl: String = if (posters.keys().hasNext()) {
                        posters.getString(posters.keys().next())
                    } else {
                        ""
                    }
                    // 获取 "qualities" 字段（一个JSON对象）
                    val qualities = jsonObject.getJSONObject("qualities")

                    // 遍历 "qualities" 中的每个键值对
                    val videoList = mutableListOf<Video>()
                    // Each quality key becomes a Video with the url of its array's first element.
                    // isNull(0) is also true for an empty array, so such keys are skipped. Every
                    // entry gets the type video/m3u8, whatever its key.
                    for (key in qualities.keys()) {
                        val qualityArray = qualities.getJSONArray(key)
                        if (!qualityArray.isNull(0)) {
                            val firstElement = qualityArray.getJSONObject(0)
                            val mp4Url = firstElement.getString("url")
                            videoList.add(Video("video/m3u8", key, mp4Url))
                        }
                    }
                    val map = mapOf(sourceUrl to VideoResources2(title, videoList, logoUrl.isEmpty(), logoUrl))
                    SniffVideoEntity2(sourceUrl, 1,map)
                } catch(e: Exception) {
                    null
                }
            } else {
                response.close()
                null
            }
        }
    }

    override fun canParse(request: WebResourceRequest?): Boolean {
        // A null request gives the string "null", so canParse returns false.
        return request?.url.toString().contains(METADATA_URL)
    }
}
