package galbetor

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import java.io.File

/**
 * App-wide helpers of AppUtils2 (strings, toasts, keyboard, RTL), under the names these callers use.
 */
object HideUtils {
    @JvmStatic
    fun getStringRes(@StringRes resId: Int): String = AppUtils2.getAppString(resId)

    @JvmStatic
    fun toFile(path: String): File = AppUtils2.toFile(path)

    @JvmStatic
    fun showToast(@StringRes resId: Int) = AppUtils2.showToast(resId)

    @JvmStatic
    fun showResToastShort(@StringRes resId: Int) = AppUtils2.showShortResourceToast(resId)

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) = AppUtils2.hideKeyboard(context, view)

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) = AppUtils2.showKeyboard(context, view)

    @JvmStatic
    fun isRtlLayout(): Boolean = AppUtils2.isRtlSupported()
}
