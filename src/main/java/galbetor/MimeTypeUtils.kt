package galbetor

import android.webkit.MimeTypeMap
import java.util.Locale

/** The mime type a file name's extension stands for; "" when the extension is unknown. */
object MimeTypeUtils {
    fun getMimeType(name: String): String {
        val ext = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
        if (ext.isEmpty()) return ""
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: ""
    }
}
