package galbetor

import android.app.Activity
import android.content.Context

/** Whether an activity or context can still be used (not finishing or destroyed), and its orientation. */
object ActivityUtils {
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = isActivityAlive(activity)

    @JvmStatic
    fun isUsable(activity: Activity?): Boolean = isActivityAlive(activity)

    @JvmStatic
    fun isContextAlive(context: Context?): Boolean = galbetor.isContextAlive(context)

    @JvmStatic
    fun isPortrait(activity: Activity): Boolean = activity.isPortrait()
}
