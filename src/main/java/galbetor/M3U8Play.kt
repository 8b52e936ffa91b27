/*
 * Pairs a playlist URL with a WIDTHxHEIGHT resolution and labels its quality by width.
 */
package galbetor

import kotlin.math.round

data class M3U8Play(val url: String, val resolution: String) {

    fun getWidth(): Int {
        if (resolution.isEmpty()) return 0
        val split = resolution.split("x")
        return if (split.size < 2) {
            0
        } else {
            split[0].toInt()
        }
    }

    /**
     * Rounds the width to the nearest ten: 1278x720 gives 127.8, which rounds to 128, so the label
     * is "1280p". A width of 0 gives "auto".
     */
    val qualityLabel: String
        get() {
            return if (getWidth() == 0) {
                "auto"
            } else {
                "${round(getWidth() / 10.0f).toInt() * 10}p"
            }
        }
}
