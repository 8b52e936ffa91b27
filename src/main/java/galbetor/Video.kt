/*
 * Describes one media stream by mime, quality label and url, with live progress and status values
 * for observers. The alias properties return the same objects. equals and hashCode use only mime,
 * quality and url.
 */
package galbetor

import androidx.lifecycle.MutableLiveData
import java.util.regex.Pattern

class Video(var mime: String, val quality: String, val url: String) {
    val progress = MutableLiveData<Long>()
    val status = MutableLiveData<Long>()
    val statusLiveData: MutableLiveData<Long> get() = status
    val progressLiveData: MutableLiveData<Long> get() = progress

    /**
     * An empty stored value means unset. The getter then derives an extension from mime, or uses
     * mp4 when no mapping is found.
     */
    var extension: String = ""
        get() = if (field.length == 0) FileNameParser.extensionForMime(mime) ?: "mp4" else field
        set(value) {
            field = value
        }

    var fileExtension: String
        get() = extension
        set(value) {
            extension = value
        }

    /**
     * Takes the first run of digits in quality. "720p" gives 720, a label without digits gives 0,
     * and "audio" gives -1. A digit run too long for Int throws NumberFormatException, which is
     * caught and yields 0.
     */
    val height: Int
        get() {
            if (quality == "audio") {
                return -1
            }
            try {
                val matcher = Pattern.compile("(\\d+)").matcher(quality)
                return if (matcher.find()) matcher.group().toInt() else 0
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                return 0
            }
        }

    val qualityNumber: Int
        get() = height

    /**
     * The prefix check ignores case, so "Video/mp4" counts.
     */
    val isVideo: Boolean
        get() = mime.startsWith("video", ignoreCase = true)

    override fun hashCode(): Int = (mime.hashCode() * 31 + quality.hashCode()) * 31 + url.hashCode()

    override fun toString(): String = "Video(mime=$mime, quality=$quality, url=$url)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Video) {
            return false
        }
        if (mime != other.mime) {
            return false
        }
        if (quality != other.quality) {
            return false
        }
        if (url != other.url) {
            return false
        }
        return true
    }
}
