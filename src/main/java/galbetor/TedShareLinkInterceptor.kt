/*
 * Captures TED share-link requests seen in a web view and turns the returned video list into
 * downloadable MP4 entries. shouldIntercept picks out requests whose URL contains the share-link
 * endpoint. interceptRequest repeats the fetch for the given url with a mobile User-Agent, parses
 * the JSON with Gson and collects each node's high, medium and low download URLs in that order.
 * Any network failure, parse failure or empty node list yields null.
 */
package galbetor

import android.webkit.WebResourceRequest
import com.calculator.velrevel.browser.video.strategy.model.TedShareLink
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request

class TedShareLinkInterceptor : WebInterceptor() {

    private val shareLinkUrl = "https://www.ted.com/graphql?operationName=shareLinks"

    /**
     * Created on first use; if it is null, the call chain below ends in null and interceptRequest
     * returns null.
     */
    private val httpClient: OkHttpClient? by lazy {
        HttpClients.getOkHttpClient()
    }

    private fun addDownload(list: MutableList<Video>, url: String, quality: String) {
        try {
            list.add(Video("video/mp4", quality, url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun interceptRequest(
        url: String, request: WebResourceRequest?
    ): SniffVideoEntity? {
        if (request != null && request.url.toString().contains(shareLinkUrl)) {
            val body = try {
                // Fetches url, the parameter, not request.url; an unsuccessful status or a missing
                // body returns null.
                val result = httpClient?.newCall(
                    Request.Builder()
                        .addHeader(
                            "User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
                        ).url(url).build()
                )?.execute()?.use {
                    if (it.isSuccessful) it.body?.string() else null
                } ?: return null
                result
            } catch (e: Exception) {
                return null
            }
            try {
                val nodes = Gson().fromJson(body, TedShareLink::class.java).data.videos.nodes
                if (nodes.isEmpty()) return null
                val resources = mutableMapOf<String, VideoResources>()
                val downloads: MutableList<Video> = mutableListOf()
                // All nodes share one download list; the entry under the page url is replaced per node
                for (data in nodes) {
                    addDownload(downloads, data.nativeDownloads.high, "high")
                    addDownload(downloads, data.nativeDownloads.medium, "medium")
                    addDownload(downloads, data.nativeDownloads.low, "low")
                    val title = try {
                        // The last path segment of canonicalUrl becomes the title; the node id is
                        // used only if that throws.
                        data.canonicalUrl.split("/").last()
                    } catch (e: Exception) {
                        data.id
                    }
                    resources[url] = VideoResources(title, downloads)
                }
                return SniffVideoEntity(url, 1, resources)
            } catch (e: Exception) {
                return null
            }
        } else return null
    }

    override fun shouldIntercept(request: WebResourceRequest?): Boolean {
        // A null request turns into the text "null", which does not contain the endpoint, so the
        // result is false.
        return request?.url.toString().contains(shareLinkUrl)
    }
}
