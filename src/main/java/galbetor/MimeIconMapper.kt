/*
 * Maps MIME type strings to IconDocument entries and turns them into drawables, choosing the dark
 * or regular resource id by a dark-mode flag. The init block fills the private map once through
 * register, which throws on a duplicate key, so a repeated type makes the object's initialization
 * fail. getDrawableForMime first tries an exact map hit. Failing that, it falls back on the part
 * before the slash: audio and text get their generic icons, and anything else gets Unknown. Only
 * the exact-hit path goes through getDrawableSafe, which swaps a missing resource for the unknown
 * background drawable.
 */
package galbetor

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat

import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.IconDocument

/***
 * MimeIconMapper
 * Map mime type to icon.
 */
object MimeIconMapper {

    /**
     * Keys are compared by exact string equality, so a different letter case or an added parameter
     * such as a charset suffix misses the map and falls through to the prefix rules.
     */
    private val mimeIcons = ArrayMap<String, IconDocument>()

    private fun register(mimeType: String, icon: IconDocument) {
        // put returns the value it replaced, so a non-null result means the type was already
        // registered. Because this runs inside init, a duplicate makes the first access to
        // MimeIconMapper fail.
        if (mimeIcons.put(mimeType, icon) != null) {
            throw RuntimeException("$mimeType already registered!")
        }
    }

    /**
     * Loads a drawable and substitutes the unknown background when the id has no resource. The
     * substitute load itself is not wrapped in the catch.
     */
    private fun getDrawableSafe(context: Context, drawableId: Int): Drawable? {
        return try {
            ContextCompat.getDrawable(context, drawableId)
        } catch (e: Resources.NotFoundException) {
            ContextCompat.getDrawable(context, R.drawable.filemgr_ic_bg_unknown)
        }
    }

    /**
     * Returns the dark variant's resource id when isDarkMode is true, otherwise the regular icon
     * id.
     */
    private fun iconResId(document: IconDocument, isDarkMode: Boolean): Int{
        return if (isDarkMode) document.dark else document.icon
    }

    fun getDrawableForMime(context: Context, mimeType: String?, isDarkMode: Boolean): Drawable? {
        // A null mimeType is still looked up. No null key is ever registered, so it returns null
        // here and is handled by the next check.
        val mappedIcon = mimeIcons[mimeType]
        if (mappedIcon != null) {
            return getDrawableSafe(context, iconResId(mappedIcon, isDarkMode))
        }
        if (mimeType == null) {
            return ContextCompat.getDrawable(context, R.drawable.filemgr_ic_bg_unknown)
        }
        // Splitting on the slash keeps only the top-level type. A string without a slash yields
        // itself as element 0. Example: "audio/mpeg" is not registered, so it splits to ["audio",
        // "mpeg"] and gets the Audio icon, while "application/ogg" is registered and never reaches
        // this line.
        val typeSplit = mimeType.split("/")
        // The top-level match is exact and case-sensitive. These branches call ContextCompat
        // directly, so they have no NotFoundException fallback.
        return when (typeSplit[0]) {
            "audio" -> ContextCompat.getDrawable(context, iconResId(IconDocument.Audio, isDarkMode))
            "text" -> ContextCompat.getDrawable(context, iconResId(IconDocument.Text, isDarkMode))
            else -> ContextCompat.getDrawable(context, iconResId(IconDocument.Unknown, isDarkMode))
        }
    }

    init {
        // Every type may appear only once across all the groups below, or register throws during
        // initialization.
        register("application/vnd.android.package-archive", IconDocument.Apk)
        // Audio mime types
        val iconAudio = IconDocument.Audio
        // These audio formats have the top-level type application, so the prefix rule alone would
        // give them the Unknown icon.
        register("application/ogg", iconAudio)
        register("application/x-flac", iconAudio)

        // Code file
        val iconCode = IconDocument.Code
        register("application/rdf+xml", iconCode)
        register("application/rss+xml", iconCode)
        register("application/x-object", iconCode)
        register("application/xhtml+xml", iconCode)
        register("text/css", iconCode)
        register("text/html", iconCode)
        register("text/xml", iconCode)
        register("text/x-c++hdr", iconCode)
        register("text/x-c++src", iconCode)
        register("text/x-chdr", iconCode)
        register("text/x-csrc", iconCode)
        register("text/x-dsrc", iconCode)
        register("text/x-csh", iconCode)
        register("text/x-haskell", iconCode)
        register("text/x-java", iconCode)
        register("text/x-literate-haskell", iconCode)
        register("text/x-pascal", iconCode)
        register("text/x-tcl", iconCode)
        register("text/x-tex", iconCode)
        register("application/x-latex", iconCode)
        register("application/x-texinfo", iconCode)
        register("application/atom+xml", iconCode)
        register("application/ecmascript", iconCode)
        register("application/json", iconCode)
        register("application/javascript", iconCode)
        register("application/xml", iconCode)
        register("text/javascript", iconCode)
        register("application/x-javascript", iconCode)

        // Archive types
        val iconZip = IconDocument.Zip
        // Container and disk-image formats are grouped under the Zip icon along with real
        // compressed archives.
        register("application/mac-binhex40", iconZip)
        register("application/rar", iconZip)
        register("application/zip", iconZip)
        register("application/x-apple-diskimage", iconZip)
        register("application/x-debian-package", iconZip)
        register("application/x-gtar", iconZip)
        register("application/x-iso9660-image", iconZip)
        register("application/x-lha", iconZip)
        register("application/x-lzh", iconZip)
        register("application/x-lzx", iconZip)
        register("application/x-stuffit", iconZip)
        register("application/x-tar", iconZip)
        register("application/x-webarchive", iconZip)
        register("application/x-webarchive-xml", iconZip)
        register("application/gzip", iconZip)
        register("application/x-7z-compressed", iconZip)
        register("application/x-deb", iconZip)
        register("application/x-rar-compressed", iconZip)


        // pdf
        register("application/pdf", IconDocument.Pdf)

        // PPT
        val iconPpt = IconDocument.PPT
        register("application/vnd.stardivision.impress", iconPpt)
        register("application/vnd.sun.xml.impress", iconPpt)
        register("application/vnd.sun.xml.impress.template", iconPpt)
        register("application/x-kpresenter", iconPpt)
        register("application/vnd.oasis.opendocument.presentation", iconPpt)
        register("application/vnd.ms-powerpoint", iconPpt)
        register("application/vnd.openxmlformats-officedocument.presentationml.presentation", iconPpt)
        register("application/vnd.openxmlformats-officedocument.presentationml.template", iconPpt)
        register("application/vnd.openxmlformats-officedocument.presentationml.slideshow", iconPpt)


        val iconExcel = IconDocument.Excel
        register("application/vnd.oasis.opendocument.spreadsheet", iconExcel)
        register("application/vnd.oasis.opendocument.spreadsheet-template", iconExcel)
        register("application/vnd.stardivision.calc", iconExcel)
        register("application/vnd.sun.xml.calc", iconExcel)
        register("application/vnd.sun.xml.calc.template", iconExcel)
        register("application/x-kspread", iconExcel)
        register("application/vnd.ms-excel", iconExcel)
        register("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", iconExcel)
        register("application/vnd.openxmlformats-officedocument.spreadsheetml.template", iconExcel)


        val iconText = IconDocument.Text
        register("application/vnd.oasis.opendocument.text", iconText)
        register("application/vnd.oasis.opendocument.text-master", iconText)
        register("application/vnd.oasis.opendocument.text-template", iconText)
        register("application/vnd.oasis.opendocument.text-web", iconText)
        register("application/vnd.stardivision.writer", iconText)
        register("application/vnd.stardivision.writer-global", iconText)
        register("application/vnd.sun.xml.writer", iconText)
        register("application/vnd.sun.xml.writer.global", iconText)
        register("application/vnd.sun.xml.writer.template", iconText)
        register("application/x-abiword", iconText)
        register("application/x-kword", iconText)
        register("application/x-txt-compressed", iconText)


        val iconWord = IconDocument.Word
        register("application/msword", iconWord)
        register("application/vnd.openxmlformats-officedocument.wordprocessingml.document", iconWord)
        register("application/vnd.openxmlformats-officedocument.wordprocessingml.template", iconWord)

        // An app-specific pseudo type for folders, matched only when a caller passes exactly this
        // string.
        register("velreVel/folder", IconDocument.Folder)
    }
}
