package galbetor

import android.net.Uri
import android.util.Patterns
import android.webkit.URLUtil
import java.net.URI
import java.util.regex.Pattern

/**
 * Url helpers of the browsers: host and domain of a page (the domain is the host without a
 * leading "www." and keys the icon table), default titles, file names and types taken from urls,
 * and resolving playlist entries against their playlist url.
 */
object UrlUtils {

    private val schemePattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*:")
    private val fileNamePattern = Pattern.compile("filename\\*?=\\s*(?:UTF-8'')?\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE)

    /**
     * Adds "https://" to an address typed without a scheme: "example.com/a" gives
     * "https://example.com/a". Surrounding blanks are dropped.
     */
    @JvmStatic
    fun normalize(url: String): String {
        val trimmed = url.trim()
        if (trimmed.isEmpty() || schemePattern.matcher(trimmed).find()) return trimmed
        return "https://$trimmed"
    }

    @JvmStatic
    fun normalizeUrl(url: String): String = normalize(url)

    @JvmStatic
    fun cleanUrl(url: String): String = getDomain(url)

    /**
     * The host of the url ("https://www.example.com/a" gives "www.example.com"); the url itself
     * when it has none.
     */
    @JvmStatic
    fun getHost(url: String?): String {
        if (url.isNullOrBlank()) return ""
        val host = try {
            Uri.parse(normalize(url)).host
        } catch (e: Exception) {
            null
        }
        return if (host.isNullOrEmpty()) url else host
    }

    /** The host without a leading "www.": "https://www.example.com/a" gives "example.com". */
    @JvmStatic
    fun getDomain(url: String?): String = getHost(url).removePrefix("www.")

    @JvmStatic
    fun extractDomain(url: String?): String = getDomain(url)

    @JvmStatic
    fun getExtractDomain(url: String?): String = getDomain(url)

    @JvmStatic
    fun domainFromUrl(url: String?): String = getDomain(url)

    /** A page without a title of its own is named after its domain. */
    @JvmStatic
    fun getTitleFromUrl(url: String?): String = getDomain(url)

    @JvmStatic
    fun getTitle(url: String?): String = getDomain(url)

    @JvmStatic
    fun titleOf(url: String?): String = getDomain(url)

    @JvmStatic
    fun titleFromUrl(url: String?): String = getDomain(url)

    @JvmStatic
    fun getDefaultTitle(url: String?): String = getDomain(url)

    @JvmStatic
    fun defaultTitle(url: String?): String = getDomain(url)

    @JvmStatic
    fun extractTitle(url: String?): String = getDomain(url)

    /**
     * True for an address that a page can be loaded from: one with a web scheme, or a bare
     * address such as "example.com" without blanks.
     */
    @JvmStatic
    fun isUrl(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        val trimmed = text.trim()
        if (URLUtil.isNetworkUrl(trimmed) || URLUtil.isFileUrl(trimmed) || URLUtil.isAboutUrl(trimmed) ||
            URLUtil.isDataUrl(trimmed)
        ) return true
        if (trimmed.contains(' ')) return false
        return Patterns.WEB_URL.matcher(trimmed).matches()
    }

    /** Only http(s) and data urls can be downloaded. */
    @JvmStatic
    fun isValidDownloadUrl(url: String?): Boolean =
        !url.isNullOrBlank() && (URLUtil.isNetworkUrl(url) || URLUtil.isDataUrl(url))

    /**
     * The last path segment when it names a file with an extension ("https://a.com/x/clip.mp4?t=1"
     * gives "clip.mp4"); null otherwise.
     */
    @JvmStatic
    fun getFilename(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val segment = try {
            Uri.parse(url).lastPathSegment
        } catch (e: Exception) {
            null
        } ?: return null
        return if (segment.substringAfterLast('.', "").isNotEmpty() && !segment.startsWith(".")) segment else null
    }

    @JvmStatic
    fun fileNameFromUrl(url: String?): String? = getFilename(url)

    /** A file name guessed from the url alone, or null when its path names no file. */
    @JvmStatic
    fun guessMimeType(url: String?): String? = getFilename(url)

    /** The file name a Content-Disposition header gives, or null when it gives none. */
    @JvmStatic
    fun guessMimeTypeFromContentDisposition(contentDisposition: String?): String? {
        if (contentDisposition.isNullOrBlank()) return null
        val matcher = fileNamePattern.matcher(contentDisposition)
        if (!matcher.find()) return null
        val name = Uri.decode(matcher.group(1)!!.trim()).substringAfterLast('/')
        return name.ifEmpty { null }
    }

    /** The extension of the file the url names, lowercased ("a/Clip.MP4" gives "mp4"), or null. */
    @JvmStatic
    fun getExtension(url: String?): String? =
        getFilename(url)?.substringAfterLast('.')?.lowercase()

    /** The extension of the url's file, "mp4" when it names none. */
    @JvmStatic
    fun extensionFromUrl(url: String?): String = getExtension(url) ?: "mp4"

    /** HLS playlists: by mime ("application/x-mpegURL", "video/m3u8") or by a ".m3u8" url. */
    @JvmStatic
    fun isM3u8Url(value: String?): Boolean {
        if (value == null) return false
        val lower = value.lowercase()
        return lower.contains("m3u8") || lower.contains("mpegurl")
    }

    @JvmStatic
    fun isVideoContentType(contentType: String?): Boolean {
        if (contentType.isNullOrBlank()) return false
        return contentType.trim().lowercase().startsWith("video/") || isM3u8Url(contentType)
    }

    /** Types that tell nothing of the content, and playlist types, which are expanded. */
    @JvmStatic
    fun isGenericMimeType(contentType: String?): Boolean {
        if (contentType == null) return false
        val type = contentType.substringBefore(';').trim().lowercase()
        return type == "application/octet-stream" || type == "binary/octet-stream" || isM3u8Url(type)
    }

    /**
     * A playlist entry resolved against its playlist url: absolute entries stay as they are,
     * "seg/720.m3u8" becomes a sibling of the playlist. Null for an empty or unparsable entry.
     */
    @JvmStatic
    fun resolve(base: String?, relative: String?): String? {
        val entry = relative?.trim()
        if (entry.isNullOrEmpty()) return null
        return try {
            if (base.isNullOrBlank()) entry else URI(base.trim()).resolve(entry).toString()
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun resolveUrl(base: String?, relative: String?): String? = resolve(base, relative)

    /** The first group of the pattern's first match in text, or null. */
    @JvmStatic
    fun matchGroup(text: String?, pattern: Pattern): String? {
        if (text == null) return null
        val matcher = pattern.matcher(text)
        return if (matcher.find() && matcher.groupCount() >= 1) matcher.group(1) else null
    }
}
