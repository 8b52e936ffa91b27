package galbetor

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * App-wide helpers of AppUtils2 (strings, toasts, keyboard, RTL) under the names these callers use.
 */
object LayoutDirectionUtil {
    @JvmStatic
    fun getString(@StringRes resId: Int): String = AppUtils2.getAppString(resId)

    @JvmStatic
    fun text(@StringRes resId: Int): String = AppUtils2.getAppString(resId)

    @JvmStatic
    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String =
        AppUtils2.getAppStringFormatted(resId, *formatArgs)

    @JvmStatic
    @JvmOverloads
    fun showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = AppUtils2.showResourceToast(resId, duration)

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) = AppUtils2.hideKeyboard(context, view)

    @JvmStatic
    fun isRtl(): Boolean = AppUtils2.isRtlSupported()
}
