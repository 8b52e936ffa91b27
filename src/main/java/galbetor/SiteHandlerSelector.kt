/*
 * Picks one site-specific web interceptor per domain and forwards URL and request interception to
 * it. Both intercept methods return null until selectHandler has matched a domain.
 */
package galbetor

import android.webkit.WebResourceRequest

class SiteHandlerSelector {
    var handler: WebInterceptor2? = null
        private set

    suspend fun interceptUrl(url: String, html: String?): Any? {
        return handler?.interceptUrl(url, html)
    }

    suspend fun interceptRequest(url: String, request: WebResourceRequest?): Any? {
        return handler?.interceptRequest(url, request)
    }

    fun selectHandler(domain: String) {
        handler = when {
            domain == "reddit.com" -> {
                RedditVideoParser2()
            }
            domain == "vimeo.com" -> {
                VimeoInterceptor()
            }
            domain == "ted.com" -> {
                TedWebResourceInterceptor()
            }
            domain == "dailymotion.com" -> {
                DailymotionInterceptor2()
            }
            domain == "eporner.com" -> {
                EpornerFallbackResolver()
            }
            domain == "you-porn.com" || domain == "youporn.com" -> {
                YouPornInterceptor()
            }
            UrlProbe.isXnxxDomain(domain) -> {
                Html5PlayerParser()
            }
            UrlProbe.isXHamsterDomain(domain) -> {
                XhamterParseStrategy()
            }
            else -> null
        }
    }
}
