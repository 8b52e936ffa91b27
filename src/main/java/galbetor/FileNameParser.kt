package galbetor

import android.webkit.MimeTypeMap
import java.util.Locale

/**
 * File name and mime type lookups for the vault: the mime type a name's extension stands for, and
 * the extension of a mime type. Unknown names map to the generic binary type.
 */
object FileNameParser {

    private const val DEFAULT_MIME = "application/octet-stream"

    @JvmStatic
    val instance: FileNameParser
        get() = this

    /** Lower-case extension of a file name without the dot; "" when it has none. */
    @JvmStatic
    fun extensionOf(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        val base = name.substringAfterLast('/')
        val dot = base.lastIndexOf('.')
        return if (dot < 0 || dot == base.length - 1) "" else base.substring(dot + 1).lowercase(Locale.ROOT)
    }

    @JvmStatic
    fun mimeForExtension(extension: String?): String {
        if (extension.isNullOrEmpty()) return DEFAULT_MIME
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT)) ?: DEFAULT_MIME
    }

    @JvmStatic
    fun getMimeType(name: String?): String = mimeForExtension(extensionOf(name))

    @JvmStatic
    fun mimeTypeOf(name: String?): String = getMimeType(name)

    @JvmStatic
    fun getMimeTypeFromFileName(name: String?): String = getMimeType(name)

    /** Mime type of a file name, for the records made when a file is hidden. */
    @JvmStatic
    fun parseName(name: String?): String = getMimeType(name)

    /** Mime type a hidden file's record takes from its target name. */
    @JvmStatic
    fun hashName(name: String?): String = getMimeType(name)

    /** Extension for a mime type, or null when none is known. */
    @JvmStatic
    fun extensionForMime(mimeType: String?): String? {
        if (mimeType.isNullOrEmpty()) return null
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType.substringBefore(';').trim().lowercase(Locale.ROOT))
    }

    @JvmStatic
    fun getExtension(mimeType: String?): String? = extensionForMime(mimeType)
}
