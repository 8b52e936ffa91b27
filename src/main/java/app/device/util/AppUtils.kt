package app.device.util

import android.widget.Toast
import androidx.annotation.StringRes
import galbetor.AppUtils2
import java.io.File

/**
 * App-wide helpers of AppUtils2 (strings, toasts, files) under the names these callers use.
 */
object AppUtils {
    @JvmStatic
    fun getStringRes(@StringRes resId: Int): String = AppUtils2.getAppString(resId)

    @JvmStatic
    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String =
        AppUtils2.getAppStringFormatted(resId, *formatArgs)

    @JvmStatic
    fun toFile(path: String): File = AppUtils2.toFile(path)

    @JvmStatic
    @JvmOverloads
    fun showResToastDefault(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) =
        AppUtils2.showResourceToast(resId, duration)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun showResToastDefault(@StringRes resId: Int, duration: Int, mask: Int) = AppUtils2.showResourceToast(resId, duration)

    @JvmStatic
    @JvmOverloads
    fun showToastDefault(message: String, duration: Int = Toast.LENGTH_SHORT) = AppUtils2.showMessageToast(message, duration)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun showToastDefault(message: String, duration: Int, mask: Int) = AppUtils2.showMessageToast(message, duration)
}
