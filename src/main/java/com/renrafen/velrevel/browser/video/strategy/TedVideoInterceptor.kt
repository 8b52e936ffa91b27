/*
 * Takes over the TED page's GraphQL shareLinks request, performs it with the shared OkHttp client
 * and turns the download links in the reply into a sniff entity for the page URL. shouldIntercept
 * and interceptRequest both test the request URL against the same string. The call runs on the IO
 * dispatcher, and its asynchronous reply is turned into a suspending result. A status other than
 * 200 or 206, an empty body, a parse error or an empty video list makes interceptRequest return
 * null.
 */
package com.renrafen.velrevel.browser.video.strategy

import galbetor.CallAwait
import galbetor.DownloadSettings
import galbetor.WebInterceptor
import galbetor.SniffVideoEntity2
import galbetor.Video
import galbetor.VideoResources2

import android.webkit.WebResourceRequest

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import okhttp3.Request
import okhttp3.Response

/**
 * TedVideo
 */
class TedVideoInterceptor : WebInterceptor() {
    private val shareLinksUrl = "https://www.ted.com/graphql?operationName=shareLinks"
    /**
     * Fetched on first use. A null client makes interceptRequest return null.
     */
    private val client by lazy { DownloadSettings.getOkHttpClient() }

    override suspend fun interceptRequest(url: String, request: WebResourceRequest?): Any? {
        request ?: return null
        // A substring test, so the same URL with extra query parameters after operationName still
        // matches.
        if (!request.url.toString().contains(shareLinksUrl)) {
            return null
        }
        return withContext(Dispatchers.IO) {
            val call = client?.newCall(Request.Builder()
                .url(request.url.toString())
                .build()) ?: return@withContext null
            // Waits for the enqueued call's response
            val response = suspendCancellableCoroutine<Response> { continuation ->
                val callback = CallAwait.ContinuationCallback(call, continuation)
                call.enqueue(callback)
                // Cancelling the coroutine passes the cancellation cause on to the callback.
                continuation.invokeOnCancellation { callback.invoke(it) }
            }
            // The body is closed here because it is not read on this path.
            if (response.code != 200 && response.code != 206) {
                response.close()
                return@withContext null
            }
            val responseString = response.body?.string()
            if (responseString.isNullOrEmpty()) {
                return@withContext null
            }
            return@withContext try {
                val videoList = Gson().fromJson(responseString, TedShareLink::class.java)
                val videos = videoList.data?.videos?.nodes
                if (videos.isNullOrEmpty()) {
                    return@withContext null
                }
                // The map is keyed by the page URL, so it holds at most one entry however many
                // video nodes come back.
                return@withContext SniffVideoEntity2(url, 1, mutableMapOf<String, VideoResources2>().apply {
                    // One list is shared by all nodes and the entry is overwritten on each pass.
                    // With two nodes that each have three links, the entry ends with six videos,
                    // named after the last node.
                    val videoList = mutableListOf<Video>()
                    videos.forEach {
                        videoList.addVideo(
                            it.nativeDownloads.high,
                            "high"
                        )
                        videoList.addVideo(
                            it.nativeDownloads.medium,
                            "medium"
                        )
                        videoList.addVideo(
                            it.nativeDownloads.low,
                            "low"
                        )
                        val fileName = try {
                            // For example, ".../talks/some_talk" gives "some_talk". A null
                            // canonicalUrl from Gson throws here and falls back to the id.
                            it.canonicalUrl.split("/").last()
                        } catch (e: Exception) {
                            it.id
                        }
                        this[url] = VideoResources2(
                            fileName,
                            videoList
                        )
                    }
                })
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Every stream is labeled "video/mp4", with the given quality label.
     */
    private fun MutableList<Video>.addVideo(url: String?, quality: String) {
        // A stream without a url is skipped.
        if (url == null) return
        try {
            add(Video("video/mp4", quality, url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun shouldIntercept(request: WebResourceRequest?): Boolean {
        // A null request turns into the string "null", so it never matches.
        return request?.url.toString().contains(shareLinksUrl)
    }


}
