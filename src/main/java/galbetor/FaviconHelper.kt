/*
 * Looks up a page's title and icon URL over the network with Jsoup, and maps MIME types to local
 * drawable icons with light and dark variants. fetchUrlMeta fetches the page on the IO dispatcher
 * and falls back through link tags, an itemprop image meta tag and finally getFaviconUrl's HEAD
 * probe of /favicon.ico. getIconDrawable consults iconCache before choosing an icon from the type
 * category.
 */
package galbetor

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.enumdata.IconDocument
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.jsoup.Connection

object FaviconHelper {

    private val iconCache: ArrayMap<String, IconDocument> = ArrayMap()

    private fun pickIcon(document: IconDocument, dark: Boolean): Int {
        return if (dark) document.dark else document.icon
    }

    fun getFaviconUrl(url: String): String? {
        val targetUrl = URL(url)
        val domain = targetUrl.protocol + "://" + targetUrl.authority
        val faviconUrl = "$domain/favicon.ico"
        val response = JsoupHelper.connect(faviconUrl)
            .method(Connection.Method.HEAD)
            .ignoreContentType(true)
            .execute()
        // Any status other than 200 gives null.
        if (response.statusCode() != 200) {
            return null
        }
        return faviconUrl
    }

    /**
     * The return in finally yields meta unless the calling coroutine was cancelled. After a failure it holds only the fields
     * set before the error.
     */
    suspend fun fetchUrlMeta(input: String, timeoutMillis: Int = 300): UrlMeta2 {
        val url = UrlUtils.normalizeUrl(input)
        val meta = UrlMeta2(UrlUtils2.urlKey(url))
        try {
            // The page fetch and, when needed, the blocking getFaviconUrl call both run on
            // Dispatchers.IO; timeoutMillis is set only on the page request.
            withContext(Dispatchers.IO) {
                val document = JsoupHelper.connect(url)
                    .timeout(timeoutMillis)
                    .get()
                val title = document.head()
                    .select("title")
                    .first()?.text()
                AppLog.debugFull("TAG", "title=$title")
                if (title != null && title.isNotBlank()) {
                    meta.title = title
                }

                // The regex is matched anywhere in href, so "icon.png?v=2" also qualifies;
                // abs:href resolves a relative href against the page URL.
                val favicons = document.head()
                    .select("link[href~=.*\\.(ico|png)]")
                    .first()?.attr("abs:href")
                var logo: String? = favicons
                if (logo.isNullOrBlank()) {
                    logo = document.head()
                        .select("meta[itemprop=image]")
                        .first()?.attr("content")
                }
                if (logo.isNullOrBlank()) {
                    logo = getFaviconUrl(url)
                }
                meta.icon = logo
                AppLog.debugFull("TAG", "logo:$logo")
            }
        } catch (e: Exception) {

            AppLog.printDebug("TAG", "getUrlMeta: ", e)

            e.printStackTrace()
        } finally {
            currentCoroutineContext().ensureActive()
            return meta
        }

    }

    fun getIconDrawable(
        context: Context,
        mimeType: String?,
        dark: Boolean
    ): Drawable? {
        iconCache.get(mimeType)?.let {
            return ContextCompat.getDrawable(context, pickIcon(it, dark))
        }
        // A null MIME type is looked up in the cache first, then falls back to the generic unknown
        // background icon.
        mimeType
            ?: return ContextCompat.getDrawable(context, R.drawable.browser2_ic_bg_unknown)
        // Only the part before the first slash is used: "audio/mpeg" gives audio, while
        // "image/png" falls to Unknown.
        val category = mimeType.split("/")[0]
        return when (category) {
            "audio" -> ContextCompat.getDrawable(context, pickIcon(IconDocument.Audio, dark))
            "text" -> ContextCompat.getDrawable(context, pickIcon(IconDocument.Text, dark))
            else -> ContextCompat.getDrawable(context, pickIcon(IconDocument.Unknown, dark))
        }
    }

}
