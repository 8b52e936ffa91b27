package galbetor

import android.webkit.WebResourceRequest

/**
 * A sniffer that parses the loaded page's html: resource requests are never intercepted.
 */
abstract class VideoParseStrategy : WebInterceptor2 {

    abstract override suspend fun interceptUrl(url: String, html: String?): Any?

    final override suspend fun interceptRequest(url: String, request: WebResourceRequest?): Any? = null

    final override fun shouldIntercept(request: WebResourceRequest?): Boolean = false
}
