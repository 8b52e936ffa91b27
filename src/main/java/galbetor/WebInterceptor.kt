package galbetor

import android.webkit.WebResourceRequest

/**
 * A sniffer that works on the page's resource requests: the page's html is never parsed, so
 * interceptUrl always answers null.
 */
abstract class WebInterceptor : WebInterceptor2 {

    final override suspend fun interceptUrl(url: String, html: String?): Any? = null

    abstract override suspend fun interceptRequest(url: String, request: WebResourceRequest?): Any?

    abstract override fun shouldIntercept(request: WebResourceRequest?): Boolean
}
