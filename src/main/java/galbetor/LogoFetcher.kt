/*
 * Builds a UrlMeta for a page. The domain is always filled in; the page title and an icon URL are
 * added when they can be found. fetchLogo tries the page's link and meta tags first, and only then
 * probes /favicon.ico through findFaviconUrl.
 */
package galbetor

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.jsoup.Connection
import org.jsoup.Jsoup.connect

object LogoFetcher {
    fun findFaviconUrl(url: String): String? {
        val uri = URL(url)
        // 根据URI构造favicon的URL
        val faviconUrl = uri.protocol + "://" + uri.authority + "/favicon.ico"
        // 使用Jsoup检查favicon URL是否可访问
        val response = connect(faviconUrl).method(Connection.Method.HEAD).ignoreHttpErrors(true).execute()
        // Any status other than exactly 200 counts as no icon; network errors are not caught here.
        if (response.statusCode() != 200) {
            return null
        }
        return faviconUrl
    }

    suspend fun fetchLogo(url: String, timeoutMillis: Int = 300): UrlMeta {
        val normalized = UrlUtils.normalizeUrl(url)
        val meta = UrlMeta(UrlUtils.extractDomain(normalized))
        try {
            withContext(Dispatchers.IO) {
                val document = connect(normalized).timeout(timeoutMillis).get()

                // Get page title
                val title = document.head().select("title").first()?.text()
                AppLogger.debugFull("TAG", "title=$title")
                if (!title.isNullOrBlank()) {
                    meta.title = title
                }

                // The regex is searched, not anchored, so an href like icon.png?v=2 also matches;
                // abs:href resolves relative paths against the page URL.
                var favicon = document.head().select("link[href~=.*\\.(ico|png)]").first()?.attr("abs:href")
                if (favicon.isNullOrBlank()) {
                    favicon = document.head().select("meta[itemprop=image]").first()?.attr("content")
                }
                if (favicon.isNullOrBlank()) {
                    favicon = findFaviconUrl(normalized)
                }
                meta.icon = favicon
                AppLogger.debugFull("TAG", "logo:$favicon")
            }
        } catch (e: Exception) {
            AppLogger.printDebug("TAG", "getUrlMeta: ", e)
            e.printStackTrace()
        }
        // The catch above also swallows CancellationException from withContext, so this rethrows
        // on cancellation instead of returning partial meta.
        currentCoroutineContext().ensureActive()
        return meta
    }
}
