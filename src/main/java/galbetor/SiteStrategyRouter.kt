/*
 * Chooses a per-site interceptor from a domain string and forwards URL and request interception to
 * it. selectStrategy must run first; while no strategy is set, both intercept methods return null.
 */
package galbetor

import android.webkit.WebResourceRequest
import com.renrafen.velrevel.browser.video.strategy.TedVideoInterceptor
import com.renrafen.velrevel.browser.video.strategy.VimeoWebResourceStrategy

class SiteStrategyRouter {
    var strategy: WebInterceptor2? = null
        private set

    suspend fun interceptUrl(url: String, html: String?): Any? {
        return strategy?.interceptUrl(url, html)
    }

    suspend fun interceptRequest(url: String, request: WebResourceRequest?): Any? {
        return strategy?.interceptRequest(url, request)
    }

    fun selectStrategy(domain: String) {
        // Branches are tested in order: exact domain matches first, then substring matches. A
        // domain that matches none clears any earlier strategy to null.
        strategy = when {
            domain == "reddit.com" -> RedditVideoParser()
            domain == "vimeo.com" ->VimeoWebResourceStrategy()
            domain == "ted.com" -> TedVideoInterceptor()
            domain == "dailymotion.com" ->DailymotionInterceptor()
            domain == "eporner.com" -> EpornerResolver()
            domain == "you-porn.com" || domain == "youporn.com" ->YouPornStrategy()
            // Substring checks also match any host that contains the text, such as a subdomain.
            domain.contains("xnxx") || domain.contains("xvideos") || domain == "xv-horezeedipaif.com"-> XnxxVideoParser()
            domain.contains("xhamster") || domain == "xhgeo.com"-> XhamterParseStrategy2()
            else -> null
        }
    }
}
