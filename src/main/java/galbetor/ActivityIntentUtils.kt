package galbetor

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import java.io.File

/**
 * The activity helpers of ActivityUtilsKt.kt under the names these callers use: the needLock flag,
 * liveness and opening files.
 */
object ActivityIntentUtils {
    @JvmStatic
    fun setNeedLock(activity: Activity, isLock: Boolean) = activity.setNeedLock(isLock)

    @JvmStatic
    fun needLock(activity: Activity): Boolean = activity.shouldLock()

    @JvmStatic
    fun isActive(activity: Activity?): Boolean = isActivityAlive(activity)

    @JvmStatic
    fun isNullOrDestroyed(activity: Activity?): Boolean = !isActivityAlive(activity)

    @JvmStatic
    fun isContextActive(context: Context?): Boolean = isContextAlive(context)

    @JvmStatic
    fun openFile(activity: Activity, file: File, mimeType: String, @StringRes titleResId: Int) =
        activity.openFile(file, mimeType, titleResId)
}
