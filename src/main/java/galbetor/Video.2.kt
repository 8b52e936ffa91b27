package galbetor

import androidx.lifecycle.MutableLiveData
import java.util.regex.Pattern

data class Video(
    var mime: String,
    val quality: String,
    val url: String
) {
    val statusLiveData = MutableLiveData<Any>()
    val progressLiveData = MutableLiveData<Any>()

    var fileExtension: String = ""
        get() {
            // An empty field means derive from mime, falling back to "mp4". Setting "" restores
            // derivation.
            return field.ifEmpty {
                StringUtils2.extensionFor(mime) ?: "mp4"
            }
        }

    /**
     * "audio" gives -1. Otherwise the first run of digits, so "1080p60" gives 1080. No digits, or
     * too many for an Int, gives 0.
     */
    fun getQualityNumber(): Int {
        if ("audio" == quality) return -1
        return try {
            val pattern = Pattern.compile("(\\d+)")
            val matcher = pattern.matcher(quality)
            if (matcher.find()) Integer.parseInt(matcher.group()) else 0
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0
        }
    }

    fun isVideo(): Boolean = mime.startsWith("video", true)

}
