/*
 * Holds a variant URL with its resolution text, turning the text into a width and a rounded
 * quality label, and comparing variants by both fields.
 */
package galbetor

class M3u8Variant (
    private val url: String,
    private val resolution: String
) {
    fun getUrl(): String = url
    /**
     * The width is the text before the first "x"; empty text or text with no "x" gives 0, and a
     * non-numeric width throws.
     */
    fun getResolutionWidth(): Int {
        if (resolution.isEmpty()) return 0
        val str = resolution
        val parts = str.split("x".toRegex())
        return if (parts.size < 2) 0
        else parts[0].toInt()
    }

    fun getQualityLabel(): String {
        return if (getResolutionWidth() == 0) {
            "auto"
        }
        else {
            // Rounds to the nearest ten: width 1284 gives 128.4, then 128, then "1280p".
            val rint = kotlin.math.round((getResolutionWidth().toFloat().div(10f)).toDouble()).toFloat()
            val i = (rint.toInt() * 10)
            "${i}p"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is M3u8Variant) return false
        if (url != other.url) return false
        if (resolution != other.resolution) return false
        return true
    }

    override fun hashCode(): Int {
        return url.hashCode() * 31 + resolution.hashCode()
    }

    override fun toString(): String {
        return "M3U8Play(url=$url, resolution=$resolution)"
    }
}
