package galbetor

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import java.io.File

/**
 * The activity helpers of ActivityUtilsKt.kt, called as static members: the needLock flag that
 * decides whether an activity asks for the password again, liveness, opening files, and pinning
 * intents to this app's package.
 */
object ContextStateUtil {
    @JvmStatic
    fun setNeedLock(activity: Activity, isLock: Boolean) = activity.setNeedLock(isLock)

    @JvmStatic
    fun shouldLock(context: Activity): Boolean = context.shouldLock()

    @JvmStatic
    fun setEnabled(activity: Activity, isLock: Boolean) = activity.setNeedLock(isLock)

    @JvmStatic
    fun isEnabled(activity: Activity): Boolean = activity.shouldLock()

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean = galbetor.isActivityAlive(activity)

    @JvmStatic
    fun setPackageForContext(intent: Intent, context: Context): Intent = intent.withAppPackage(context)

    @JvmStatic
    fun openFile(activity: Activity, file: File, mimeType: String, @StringRes titleResId: Int) =
        activity.openFile(file, mimeType, titleResId)
}
