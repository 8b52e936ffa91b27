/*
 * Sniffs video download links from intercepted shareLinks GraphQL requests. When canParse matches
 * the request URL, parseVideo re-issues that request with the shared client off the main thread
 * and suspends until the callback delivers a response. It then maps each node's high, medium and
 * low native downloads into Video entries under the page URL. A missing client or body, a status
 * other than 200 or 206, or a parse error yields null.
 */
package com.renrafen.velrevel.browser.video.strategy

import galbetor.CallAwait

import galbetor.DownloadConfig
import galbetor.SniffVideoEntity2
import galbetor.Video
import galbetor.VideoResources2
import galbetor.WebResourceParseStrategy
import android.webkit.WebResourceRequest
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class TedParseStrategy : WebResourceParseStrategy() {

    /**
     * Resolved on first use; if it is null, parseVideo returns null without a request.
     */
    private val client : OkHttpClient? by lazy {
        DownloadConfig.getInstance4()
    }

    private val shareLinksUrl = "https://www.ted.com/graphql?operationName=shareLinks"

    override suspend fun parseVideo(currentUrl: String, resourceRequest: WebResourceRequest?): SniffVideoEntity2? {
        // A null request turns into the string "null", which fails the check below, so the method
        // returns null.
        val reqUrl = resourceRequest?.url.toString()
        if (reqUrl.contains(shareLinksUrl)){
            return withContext(Dispatchers.Default){
                val call = client?.newCall(Request.Builder().url(resourceRequest!!.url.toString()).build())
                    ?: return@withContext null
                // Bridges the enqueue callback to the coroutine, and cancelling the coroutine
                // hands the cause to the callback.
                val response = suspendCancellableCoroutine<Response> { cancellableContinuation ->
                    val callback = CallAwait.ContinuationCallback(call, cancellableContinuation)
                    call.enqueue(callback)
                    cancellableContinuation.invokeOnCancellation { callback.invoke(it) }
                }
                if (response.code != 200 && response.code != 206){
                    response.close()
                    return@withContext null
                }

                val body = response.body?.string()?:return@withContext null
                try {
                    val shareLink = Gson().fromJson(body, TedShareLink::class.java)

                    val nativeDownloads = shareLink.data.videos.nodes
                    if (nativeDownloads.isEmpty()) return@withContext null
                    val collection = mutableMapOf<String, VideoResources2>()

                    // One list is shared by all nodes and each node overwrites the same currentUrl
                    // key, so two nodes give six videos under the second node's name.
                    val videos = mutableListOf<Video>()
                    nativeDownloads.forEach {
                        videos.addVideo(it.nativeDownloads.high, "high")
                        videos.addVideo(it.nativeDownloads.medium, "medium")
                        videos.addVideo(it.nativeDownloads.low, "low")
                        // The last path segment, e.g. ".../talks/abc" gives "abc"; falls back to
                        // id if this throws.
                        val name = try {
                            it.canonicalUrl.split("/").last()
                        }catch (e: Exception){
                            it.id
                        }
                        collection[currentUrl] = VideoResources2(name, videos)
                    }

                    return@withContext SniffVideoEntity2(currentUrl, 1, collection)
                } catch (e: Exception) {
                    return@withContext null
                }
            }
        }

        return null
    }

    override fun canParse(resourceRequest: WebResourceRequest?): Boolean {
        return resourceRequest?.url.toString().contains(shareLinksUrl)
    }


    /**
     * Failures while building a Video are printed and that entry is skipped.
     */
    private fun MutableList<Video>.addVideo(url: String?, quality: String?) {
        try {
            add(Video("video/mp4", quality, url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
