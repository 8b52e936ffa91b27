/*
 * Provides app-wide helpers that read the context held by AppContext.instance: screen and status
 * bar sizes, string resources, debuggable and RTL flags, the VIP billing check, soft keyboard
 * control and toasts. The public toast methods check whether the caller is on the main thread and
 * either show the toast at once or hand it to MainThreadRunner, so toasts are always created on
 * the main thread. The keyboard helpers do nothing when the context or view is null.
 */
package galbetor

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.renrafen.lib.billing.BillingManager
import java.util.Locale

object AppCleanup {

    private fun showToastOnMain(text: String, length: Int) {
        Toast.makeText(AppContext.instance.context, text, length).show()
    }

    private fun showToastOnMain(resId: Int, length: Int) {
        Toast.makeText(AppContext.instance.context, resId, length).show()
    }

    /**
     * True only when the current thread is the main looper's thread; the toast methods use this to
     * pick their path.
     */
    val isMainThread: Boolean
        get() = Looper.getMainLooper().thread == Thread.currentThread()

    val screenHeight: Int
        get() = AppContext.instance.context.resources.displayMetrics.heightPixels

    val screenWidth: Int
        get() = AppContext.instance.context.resources.displayMetrics.widthPixels

    fun getString(resId: Int): String {
        return AppContext.instance.context.getString(resId)
    }

    val statusBarHeight: Int
        get() = with(AppContext.instance.context) {
            // getIdentifier returns 0 when the platform has no such dimen, so the height falls
            // back to 0 instead of throwing.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

    fun hideKeyboard(context: Context?, target: View?) {
        if (context != null && target != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (imm is InputMethodManager) {
                // Works through the view's window token, so the view must be attached to a window
                // for the keyboard to close.
                imm.hideSoftInputFromWindow(target.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    val isDebuggable: Boolean
        get() = AppContext.instance.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    val isRtlLayout: Boolean
        get() {
            val appInfo = AppContext.instance.context.applicationInfo
            // Both conditions must hold: an RTL locale in an app without RTL support in its
            // manifest still gives false.
            val supportsRtl = (appInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL) ==
                    ApplicationInfo.FLAG_SUPPORTS_RTL
            val localeRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                    View.LAYOUT_DIRECTION_RTL
            return supportsRtl && localeRtl
        }

    val isVipSupported: Boolean
        get() = BillingManager.getInstance().isFunctionSupport("vip")

    fun showKeyboard(context: Context?, target: View?) {
        if (context != null && target != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (imm is InputMethodManager) {
                imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * Defaults to a short toast. From a background thread the text is captured and shown later on
     * the main thread.
     */
    fun showToast(text: String, length: Int = Toast.LENGTH_SHORT) {
        if (isMainThread) {
            showToastOnMain(text, length)
        } else {
            MainThreadRunner.runOnMainThread {
                AppCleanup.showToastOnMain(text, length)
            }
        }
    }

    fun showToast(resId: Int, length: Int = Toast.LENGTH_SHORT) {
        if (isMainThread) {
            showToastOnMain(resId, length)
        } else {
            MainThreadRunner.runOnMainThread {
                AppCleanup.showToastOnMain(resId, length)
            }
        }
    }
}
