/*
 * Fetches page metadata and picks icon drawables for a browser. getUrlMeta normalizes a url and
 * loads it with Jsoup on the default dispatcher. It then takes the head title and a favicon,
 * trying a link tag first, then an itemprop image meta, then a HEAD probe of /favicon.ico through
 * findFaviconUrl. getIconDrawable first looks in iconCache, then maps the first segment of a
 * mime-type-like string to an IconDocument, choosing its dark or light resource.
 */
package galbetor

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.enumdata.IconDocument
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.jsoup.Connection

object LinkRepository2 {


    /**
     * Keyed by the full type string; a hit skips the prefix mapping in getIconDrawable.
     */
    private val iconCache: ArrayMap<String, IconDocument> = ArrayMap()

    private fun IconDocument.toDrawableId(isDark: Boolean): Int =
        if (isDark) {
            dark
        } else {
            icon
        }

    @Throws(IOException::class)
    fun findFaviconUrl(url: String): String? {
        val parsedUrl = URL(url)
        val faviconUrl = "${parsedUrl.protocol}://${parsedUrl.authority}" + "/favicon.ico"
        val res: Connection.Response =
            JsoupHelper.connect(faviconUrl).method(Connection.Method.HEAD).ignoreContentType(true).execute()

        // Any status other than 200 yields null, while network failures are thrown instead.
        if (res.statusCode() == 200) {
            return faviconUrl
        }
        return null

    }


    suspend fun getUrlMeta(url: String, timeout: Int = 300): UrlMeta2 {
        val normalizedUrl = UrlUtils.normalize(url)

        // The fallback title is built before any network work, so the returned meta has a title
        // even when loading fails.
        val titleDefault = UrlUtils.titleOf(url = normalizedUrl)
        val meta = UrlMeta2(title = titleDefault)
        try {
            withContext(DispatcherHolder.defaultDispatcher){
                val document = JsoupHelper.connect(normalizedUrl).timeout(timeout).get()
                val title = document.head().select("title").first()?.text()
                AppLogger2.d("TAG", "title=$title")
                title?.let {
                    if (it.isNotBlank()) {
                        meta.title = it
                    }
                }

                // The regex matches hrefs ending in .ico or .png, and abs:href resolves a relative
                // href against the page's url.
                var faviconUrl: String? = document.head().select("link[href~=.*\\.(ico|png)]").first()?.attr("abs:href")
                if (faviconUrl.isNullOrBlank()) {
                    faviconUrl = document.head().select("meta[itemprop=image]").first()?.attr("content")
                }
                if (faviconUrl.isNullOrBlank()) {
                    // This probes the normalized url. If it throws, the title already set is still
                    // returned.
                    faviconUrl = findFaviconUrl(normalizedUrl)
                }
                meta.icon = faviconUrl
                AppLogger2.d("TAG", "logo:$faviconUrl")
            }

        } catch (e: Exception) {
            AppLogger2.w("TAG", "getUrlMeta: ", e)
            e.printStackTrace()
        } finally {
            // The meta collected so far is returned whatever went wrong, unless the caller was
            // cancelled
            currentCoroutineContext().ensureActive()
            return meta
        }
    }

    fun getIconDrawable(
        context: Context,
        inTypeUrl: String?,
        isDark: Boolean
    ): Drawable? {
        // 自定义图标
        val uri = inTypeUrl
        val document = iconCache[uri]
        if (document != null) {
            return ContextCompat.getDrawable(context, document.toDrawableId(isDark))
        }

        if (uri == null) {
            return ContextCompat.getDrawable(context, R.drawable.browser2_ic_bg_unknown)
        }

        // For "audio/mpeg" this gives "audio"; a string with no slash stays whole and falls
        // through to Unknown.
        val mimeType = uri.split("/")[0]

        return when (mimeType) {
            "audio" -> ContextCompat.getDrawable(
                context, IconDocument.Audio.toDrawableId(isDark)
            )
            "text" -> ContextCompat.getDrawable(
                context, IconDocument.Text.toDrawableId(isDark)
            )
            else -> {
                ContextCompat.getDrawable(context, IconDocument.Unknown.toDrawableId(isDark))
            }
        }

    }
}
