package galbetor

import android.webkit.WebResourceRequest

/**
 * A site's video sniffer, chosen by the page's domain. A page parser answers interceptUrl with the
 * videos found in a loaded page; a request interceptor answers interceptRequest for the resource
 * requests that shouldIntercept accepts. Both return null when they find nothing.
 */
interface WebInterceptor2 {

    suspend fun interceptUrl(url: String, html: String?): Any?

    suspend fun interceptRequest(url: String, request: WebResourceRequest?): Any?

    fun shouldIntercept(request: WebResourceRequest?): Boolean
}
