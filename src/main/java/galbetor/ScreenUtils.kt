package galbetor

import android.content.Context
import android.content.res.Resources

/** Screen width and status bar height. */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    val screenWidth: Int
        @JvmName("screenWidthValue") get() = getScreenWidth()

    /** The platform's status bar height, or 0 when the platform does not define it. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = AppUtils2.getStatusBarHeight(context)
}
