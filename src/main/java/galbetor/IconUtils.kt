/*
 * Fetches a web page's title and icon URL to build display metadata. getUrlMeta normalizes the
 * URL, seeds a UrlMeta with its domain, then downloads the page with Jsoup on the IO dispatcher
 * and fills in the title and icon. When the page names no icon, it falls back to getFaviconUrl,
 * which sends a HEAD request for the site root's favicon.ico. Errors are logged and swallowed, so
 * the caller still gets whatever was gathered.
 */
package galbetor

import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.jsoup.Connection

object IconUtils {
    @Throws(IOException::class)
    fun getFaviconUrl(url: String?): String? {
        val uri = URL(url)
        val faviconUrl = uri.protocol + "://" + uri.authority + "/favicon.ico"
        val connection: Connection =
            JsoupHelper.connect(faviconUrl)
                .method(Connection.Method.HEAD)
                .ignoreContentType(true)
        val response = connection.execute()
        // Any status other than 200 yields null, while network failures escape as IOException.
        return if (response.statusCode() == 200) faviconUrl else null
    }

    suspend fun getUrlMeta(url: String?, readTimeout: Int = 300): UrlMeta {
        val normalizedUrl = UrlUtils.normalizeUrl(url.orEmpty())
        val metadata = UrlMeta(UrlUtils.getDomain(normalizedUrl))
        try {
            withContext(Dispatchers.IO) {
                // Jsoup's timeout is in milliseconds, so the default allows 300 ms.
                val doc = JsoupHelper.connect(normalizedUrl).timeout(readTimeout).get()

                val title = doc.head().select("title").first()?.text()
                AppLogger.debug("TAG", "title=$title")
                if (!title.isNullOrBlank()) {
                    metadata.title = title
                }
                // Icon lookup order: first .ico or .png link made absolute, then the meta image
                // content as written, then the root favicon.
                var logoUrl: String? = null
                val iconElement = doc.head().select("link[href~=.*\\.(ico|png)]").first()
                // "abs:href" resolves a relative href such as "/i.png" against the page URL.
                logoUrl = iconElement?.attr("abs:href")
                if (logoUrl.isNullOrBlank()) {
                    val logoElement = doc.head().select("meta[itemprop=image]").first()
                    logoUrl = logoElement?.attr("content")
                }
                if (logoUrl.isNullOrBlank()) {
                    logoUrl = getFaviconUrl(normalizedUrl)
                }
                metadata.icon = logoUrl
                AppLogger.debug("TAG", "logo:$logoUrl")
            }
        } catch (e: Exception) {
            AppLogger.printDebug("TAG", "getUrlMeta: ", e)
            e.printStackTrace()
        } finally {
            // Whatever failed, hand back what was gathered so far, unless the caller was cancelled.
            currentCoroutineContext().ensureActive()
            return metadata
        }
    }
}
