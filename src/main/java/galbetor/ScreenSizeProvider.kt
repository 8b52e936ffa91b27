/*
 * Reports a square size whose sides both equal the display's longer edge, so 1080x2400 gives
 * 2400x2400, after toPixelDimension conversion.
 */
package galbetor

import android.content.Context

data class ScreenSizeProvider(private val context: Context) : SizeProvider {
    override suspend fun getScreenSize(): Size2 {
        val dm = context.resources.displayMetrics
        val screenWidth: Int = dm.widthPixels
        val screenHeight: Int = dm.heightPixels
        // 宽高都取屏幕的长边
        val pixel = Math.max(screenWidth, screenHeight).toPixelDimension()
        return Size2(pixel, pixel)
    }
}
