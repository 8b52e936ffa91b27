package galbetor

import android.graphics.Bitmap

class NavScreen(
    val title: String?,
    val favicon: Bitmap?,
    val screenBg: Bitmap?
){

    /**
     * Checks equality including title, favicon, and screen background.
     *
     * 比较屏幕对象是否相等。
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavScreen) return false

        if (title != other.title) return false
        // The bitmaps are compared with Bitmap's own equals, not pixel by pixel.
        if (favicon != other.favicon) return false
        if (screenBg != other.screenBg) return false

        return true
    }

    /**
     * Returns hash code of the screen data.
     *
     * 返回屏幕数据哈希值。
     */
    override fun hashCode(): Int {
        // Uses the same three fields as equals, with null counting as 0, so equal screens hash
        // alike.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (favicon?.hashCode() ?: 0)
        result = 31 * result + (screenBg?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns readable description of the screen data.
     *
     * 返回屏幕描述字符串。
     */
    override fun toString(): String {
        return "NavScreenBean(title=$title, favicon=$favicon, screenBg=$screenBg)"
    }
}
