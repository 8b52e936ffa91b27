package galbetor

import android.os.Looper
import android.widget.Toast

/**
 * Static helpers that callers name UiUtilsKt: debuggable build check, main-thread check, toasts.
 */
object UiUtilsKt {
    @JvmStatic
    fun isDebuggable(): Boolean = galbetor.isDebuggable()

    @JvmStatic
    val isMainThread: Boolean
        get() = Looper.getMainLooper().thread === Thread.currentThread()

    @JvmStatic
    @JvmOverloads
    fun showToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) = galbetor.showToast(resId, duration)
}
