/*
 * Intercepts WebView requests to a media definitions endpoint, fetches that endpoint again and
 * builds a sniffed video entity from the JSON array it returns. shouldHandle gates handleRequest
 * by matching the request URL against two endpoint prefixes. handleRequest then runs on the IO
 * dispatcher, awaits the OkHttp call through a cancellable coroutine, filters and sorts the
 * entries, and keys the result by the page URL passed in. A status other than 200 or 206, a parse
 * failure or an empty list yields null.
 */
package com.renrafen.velrevel.browser.video.strategy

import galbetor.CallAwait

import galbetor.AbstractStubSource
import galbetor.ComparatorUtils
import galbetor.DownloadManager2
import android.webkit.WebResourceRequest
import com.renrafen.velrevel.browser.video.SniffVideoEntity
import galbetor.Video
import com.renrafen.velrevel.browser.video.VideoResources
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray

// Reads the media definitions API response and turns its mp4 and hls entries into a video list
class YouPornStrategy : AbstractStubSource() {
    /**
     * Matched by substring, so a URL that carries an ID or a query after this prefix still counts
     * as a match.
     */
    private val baseUrl = "https://www.youporn.com/api/video/media_definitions/"
    private val mirrorUrl = "https://www.you-porn.com/api/video/media_definitions/"
    /**
     * Lazy, so the shared client is first read on the first request rather than when the object is
     * built.
     */
    private val httpClient: OkHttpClient by lazy { DownloadManager2.httpClient }

    override suspend fun handleRequest(url: String, request: WebResourceRequest?): SniffVideoEntity? {
        if (!shouldHandle(request)) return null
        return withContext(Dispatchers.IO) {
            val client = httpClient
            if (null == client) {
                return@withContext null
            }
            // The new request copies only the intercepted URL, so it is a plain GET without the
            // original headers.
            val newCall = client.newCall(
                Request.Builder().url(request?.url.toString()).build()
            )
            // Suspends until the enqueued call's callback resumes the continuation. Cancelling the
            // coroutine passes the cause on to that callback.
            val response = suspendCancellableCoroutine<Response> { continuation ->
                val callback = CallAwait.ContinuationCallback(newCall, continuation)
                FirebasePerfOkHttpClient.enqueue(newCall, callback)
                continuation.invokeOnCancellation { callback.invoke(it) }
            }
            // A 206 partial response is accepted as well as 200. The response is closed here
            // because its body is never read on this path.
            if (response.code != 200 && response.code != 206) {
                response.close()
                return@withContext null
            }
            val responseBody = response.body?.string() ?: return@withContext null
            val mp4List = mutableListOf<Video>()
            val hlsList = mutableListOf<Video>()
            try {
                val jsonArray = JSONArray(responseBody)
                // A null first element ends the whole request with null, even if later elements
                // hold usable entries.
                if (jsonArray.isNull(0)) return@withContext null
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // A missing key throws here, and the inner catch drops only the current entry,
                    // so one bad entry does not discard the rest.
                    try {
                        val quality = jsonObject.getString("quality")
                        // A quality of "[720]" is skipped, while "720" is kept.
                        if (!quality.contains("[")) {
                            val videoUrl = jsonObject.getString("videoUrl")
                            val format = jsonObject.getString("format")
                            if (format == "mp4") {
                                // An mp4 entry without a videoSize throws, so that entry is
                                // dropped.
                                val videoSize = jsonObject.getLong("videoSize")
                                mp4List.add(Video(type = "video/mp4", resolution = quality, url = videoUrl).also {
                                    it.size.postValue(videoSize)
                                })
                            }
                            if (format == "hls") {
                                hlsList.add(Video(type = "video/m3u8", resolution = quality, url = videoUrl))
                            }
                        }
                    } catch (ignore: Exception) {
                    }
                }
                if (mp4List.size > 1) {
                    mp4List.sortWith(Mp4SortComparator())
                }
                if (hlsList.size > 1) {
                    hlsList.sortWith(HlsSortComparator())
                }
                // All mp4 entries come before any hls entries in the combined list, and each group
                // keeps its own sort order.
                mp4List.addAll(hlsList)
                if (mp4List.isEmpty()) return@withContext null
            } catch (e: Exception) {
                return@withContext null
            }
            // Used if splitting fails. For ".../123/", the trailing slash leaves an empty last
            // piece, so the piece before it, "123", becomes the name.
            var videoName = "YouPornVideo"
            try {
                try {
                    val split = url.split("/")
                    videoName = if (url.endsWith("/")) {
                        split[split.size - 2]
                    } else {
                        split.last()
                    }
                } catch (ignore: Exception) {
                }
                return@withContext SniffVideoEntity(
                    url = url,
                    category = 1,
                    videos = mapOf(
                        url to VideoResources(name = videoName, videos = mp4List)
                    )
                )
            } catch (e: Exception) {
            }
            return@withContext null
        }
    }


    override fun shouldHandle(request: WebResourceRequest?): Boolean {
        // A null request turns into the string "null", which matches neither prefix.
        val url = request?.url.toString()
        return url.contains(baseUrl) || url.contains(mirrorUrl)
    }

    private class Mp4SortComparator : Comparator<Video> {
        override fun compare(o1: Video, o2: Video): Int {
            // Passes the operands as (o2, o1), so the order is reversed from a plain (o1, o2)
            // comparison of resolutions.
            return ComparatorUtils.compareComparables(o2.resolution, o1.resolution)
        }
    }

    private class HlsSortComparator : Comparator<Video> {
        override fun compare(o1: Video, o2: Video): Int {
            // Uses the same swapped (o2, o1) comparison of resolutions as the mp4 comparator.
            return ComparatorUtils.compareComparables(o2.resolution, o1.resolution)
        }
    }
}
