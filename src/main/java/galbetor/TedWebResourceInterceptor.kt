package galbetor

import android.webkit.WebResourceRequest
import com.calculator.velrevel.browser.video.strategy.model.TedShareLink
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request

// ted 网站视频拦截
class TedWebResourceInterceptor : WebInterceptor() {

    private val shareLinksUrl = "https://www.ted.com/graphql?operationName=shareLinks"

    private val httpClient: OkHttpClient by lazy {
        createHttpClient()
    }


    private fun createHttpClient(): OkHttpClient {
        return HttpClients.getOkHttpClient()
    }

    override suspend fun interceptRequest(
        url: String,
        request: WebResourceRequest?
    ): SniffVideoEntity? {
        if (request == null) return null
        val urlString = request.url.toString()
        // Only TED share-link GraphQL calls are handled; everything else passes through with null.
        if (!urlString.contains(shareLinksUrl)) return null
        val jsonString = try {
            val requestBuilder = Request.Builder()
                .addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
                )
            // The request is built from the url parameter, not from the intercepted request's URL.
            requestBuilder.url(url)
            // use closes the response; a non-2xx response, a null body or any exception ends with
            // null.
            FirebasePerfOkHttpClient.execute(httpClient.newCall(requestBuilder.build())).use { response ->
                if (response.isSuccessful) {
                    response.body?.string()
                } else null
            }
        } catch (e: Exception) {
            null
        } ?: return null
        return try {
            val shareLink = Gson().fromJson(jsonString, TedShareLink::class.java)
            val nodes = shareLink.data.videos.nodes
            // With no nodes there is nothing to sniff.
            if (nodes.isEmpty()) return null
            val title = mutableMapOf<String, VideoResources>()
            // one list collects the links of all nodes
            val linkList = mutableListOf<Video>()
            // A link that fails to wrap is logged and skipped, so the others are still added.
            fun addVideoLink(list: MutableList<Video>, urlString: String?, labelType: String) {
                if (urlString == null) return
                try {
                    list.add(Video("video/mp4", labelType, urlString))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Each node appends its high, medium and low links to the shared list.
            nodes.forEach { node ->
                addVideoLink(linkList, node.nativeDownloads.high, "high")
                addVideoLink(linkList, node.nativeDownloads.medium, "medium")
                addVideoLink(linkList, node.nativeDownloads.low, "low")
                val quality = try {
                    // The last path segment of the canonical URL is the label; the node id is used
                    // if that fails.
                    node.canonicalUrl.split("/").last()
                } catch (e: Exception) {
                    node.id
                }
                // Every node writes the same key, so the map holds one entry with the last node's
                // label and all collected links.
                title[url] = VideoResources(quality, linkList)
            }
            SniffVideoEntity(url, 1, title)
        } catch (e: Exception) {
            null
        }
    }

    override fun shouldIntercept(request: WebResourceRequest?): Boolean {
        if (request == null) return false
        return request.url.toString().contains(shareLinksUrl)
    }
}
