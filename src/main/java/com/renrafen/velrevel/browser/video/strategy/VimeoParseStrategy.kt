/*
 * Recognises requests for Vimeo player URLs, fetches the player config JSON they point to, and
 * turns it into a list of playable videos with a title and thumbnail. canParse and parseVideo
 * apply the same substring test, so parseVideo only does work for requests that canParse accepts.
 * The fetch suspends on an OkHttp callback and runs the parsing on the default dispatcher. Any
 * failure along the way yields null instead of a result.
 */
package com.renrafen.velrevel.browser.video.strategy

import galbetor.CallAwait

import galbetor.DownloadConfig
import galbetor.SniffVideoEntity2
import galbetor.Video
import galbetor.VideoResources2
import galbetor.WebResourceParseStrategy
import android.webkit.WebResourceRequest
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Extracts playable streams from the Vimeo player config response.
 * @property baseUrl String
 */
class VimeoParseStrategy : WebResourceParseStrategy() {
    /**
     * Matched as a substring anywhere in the request URL, not as a prefix.
     */
    private val baseUrl = "https://player.vimeo.com/video/"

    /**
     * Read from DownloadConfig on first use; if it is null, parseVideo returns null without
     * sending a request.
     */
    private val httpClient: OkHttpClient? by lazy { DownloadConfig.httpClient }

    override fun canParse(request: WebResourceRequest?): Boolean {
        // A null request gives the text "null", which never contains baseUrl, so the result is
        // false.
        return request?.url.toString().contains(baseUrl)
    }

    override suspend fun parseVideo(
        pageUrl: String,
        request: WebResourceRequest?
    ): SniffVideoEntity2? {
        if (request != null) {
            val url = request.url.toString()
            if (url.contains(baseUrl)) {
                return withContext(Dispatchers.Default) {
                    val req = Request.Builder()
                        .url(request.url.toString())
                        .build()
                    // The request repeats the intercepted URL as a plain GET, without the WebView
                    // request's headers.
                    val call = httpClient?.newCall(req) ?: return@withContext null
                    // Enqueue the call and suspend until the callback resumes the continuation
                    val response = suspendCancellableCoroutine<Response> { continuation ->
                        val callback = CallAwait.ContinuationCallback(call, continuation)
                        FirebasePerfOkHttpClient.enqueue(call, callback)
                        // Passes the cancellation cause to the same callback that resumes the
                        // continuation.
                        continuation.invokeOnCancellation { callback.invoke(it) }
                    }
                    // Both 200 and 206 count as success; any other code closes the response and
                    // gives null.
                    val resp = if (response.code() == 200 || response.code() == 206) {
                        response.body()?.string() ?: return@withContext null
                    } else { response.close(); return@withContext null }
                    val gson = Gson()
                    // Malformed JSON or any missing nested field throws here, which makes the
                    // whole result null.
                    try {
                        val vimeoPlay = gson.fromJson(resp, VimeoConfig::class.java)
                        val files = vimeoPlay.request.files
                        val progressive = files.progressive
                        val dash = files.dash.streams_avc
                        // With no AVC DASH streams the result is null, even when progressive files
                        // exist.
                        if (dash.isNullOrEmpty()) return@withContext null

                        var realUrl: String? = null
                        var titleName = ""
                        val data = ArrayList<Video>()
                        // Each DASH stream adds every progressive file with equal quality; the CDN
                        // URL is built only when none matched.
                        dash.forEach { streams ->
                            var track = false
                            progressive.forEach {
                                if (streams.quality == it.quality) {
                                    track = true
                                    realUrl = it.url
                                    // With several matches, the last match's id wins until the
                                    // title replaces it below.
                                    titleName = it.id
                                    data.add(Video(it.mime, it.quality, it.url))
                                }
                            }
                            if (!track) {
                                val cdns = files.dash.cdns
                                val ec = cdns?.akfire_interconnect_quic
                                if (ec != null) {
                                    // Keeps the stream id up to its first dash, e.g. "abc-def"
                                    // gives "abc".
                                    val single = streams.id.split("-").first()
                                    val avlUrl = ec.avl_url
                                    val avcUrl = ec.avc_url
                                    // Build a direct mp4 url from the segment base of the cdn url
                                    val segUrl = if (!avlUrl.isNullOrEmpty()) {
                                        avlUrl.split("video/").first().replace("sep", "parcel") +
                                            "video/" + single + ".mp4?range=0-111111111111"
                                    } else if (!avcUrl.isNullOrEmpty()) {
                                        avcUrl.split("video/").first().replace("sep", "parcel") +
                                            "video/" + single + ".mp4?range=0-111111111111"
                                    } else ""
                                    realUrl = segUrl
                                    if (segUrl.isNotEmpty()) {
                                        titleName = single
                                        data.add(Video("video/mp4", streams.quality, segUrl))
                                    }
                                }
                            }
                        }
                        // 分辨率从高到低排列
                        if (data.size > 1) {
                            // Highest quality comes first, so callers can take the first entry as
                            // the best stream.
                            data.sortWith(QualityComparator())
                        }

                        var bitmap = ""
                        try {
                            vimeoPlay.apply {
                                // Thumbnails are tried as base, then 1280, 960 and 640; if all are
                                // empty, bitmap stays "".
                                if (video.thumbs.base.isNullOrEmpty()) {
                                    if (video.thumbs.get1280().isNullOrEmpty()) {
                                        if (video.thumbs.get960().isNullOrEmpty()) {
                                            if (video.thumbs.get640().isNullOrEmpty()) {
                                            } else bitmap = video.thumbs.get640()
                                        } else bitmap = video.thumbs.get960()
                                    } else bitmap = video.thumbs.get1280()
                                } else bitmap = video.thumbs.base
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            // A readable title replaces the id taken from the streams; if reading
                            // it fails, the id is kept.
                            titleName = vimeoPlay.video.title
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Holds a single entry keyed by the page URL; the flag passed is whether
                        // no thumbnail was found.
                        SniffVideoEntity2(
                            pageUrl, 1, mapOf(
                                pageUrl to VideoResources2(titleName, data, bitmap.isEmpty(), bitmap)
                            )
                        )
                    } catch (e: Exception) {
                        null
                    }
                }
            }
        }
        return null
    }

    /**
     * 降序, 分辨率从高到低排列
     * QualityComparator
     */
    private class QualityComparator : Comparator<Video> {
        override fun compare(o1: Video, o2: Video): Int {
            // Swapping the arguments reverses the natural order, so 1080 sorts before 720.
            return compareValues(o2.qualityNumber, o1.qualityNumber)
        }
    }
}
