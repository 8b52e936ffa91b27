/*
 * Top-level UI helpers that read screen and status bar sizes, strings and layout direction from
 * the context held by ContextHolder. They also show or hide the soft keyboard for a view, check
 * VIP access through BillingManager, and show toasts from any thread by routing off-main-thread
 * calls through runOnMainThread.
 */
package com.renrafen.velrevel.base.model.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import com.renrafen.lib.billing.BillingManager
import java.util.Locale

fun getScreenWidth(): Int {
    return ContextHolder.getInstance().getContext()
        .resources.displayMetrics
        .widthPixels
}

fun getScreenHeight(): Int {
    return ContextHolder.getInstance().getContext()
        .resources.displayMetrics
        .heightPixels
}

/**
 * Returns 0 when the framework status_bar_height dimension cannot be found.
 */
fun getStatusBarHeight(): Int {
    val context = ContextHolder.getInstance().getContext()
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        context.resources.getDimensionPixelSize(resourceId)
    } else 0
}

fun getString(@StringRes resId: Int): String {
    return ContextHolder.getInstance().getContext().getString(resId)
}

fun isMainThread(): Boolean {
    return Looper.getMainLooper().thread == Thread.currentThread()
}

/**
 * Does nothing if either argument is null or the service is not an InputMethodManager.
 */
fun hideKeyboard(context: Context?, view: View?) {
    if (context != null && view != null) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            imm.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}

/**
 * Both conditions must hold: the app has FLAG_SUPPORTS_RTL, and the default locale is
 * right-to-left. With an Arabic default locale but no flag, the result is false. It reads
 * Locale.getDefault(), not the held context's configuration.
 */
fun isRtl(): Boolean {
    val context = ContextHolder.getInstance().getContext()
    val isRtlApp = context.applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL == ApplicationInfo.FLAG_SUPPORTS_RTL
    val isRtlContext = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    return isRtlApp && isRtlContext
}

// VIP counts only when billing reports the "vip" function as bought.
fun isVipSupported() : Boolean {
    return BillingManager.getInstance().isFunctionSupport("vip")
}

fun showKeyboard(context: Context?, view: View?) {
    if (context != null && view != null) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

/**
 * On the main thread the toast is shown at once. Elsewhere it is posted and shown by
 * showToastOnUi, which makes the same Toast call.
 */
fun showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    if (isMainThread()) {
        Toast.makeText(ContextHolder.getInstance().getContext(), resId, duration).show()
    } else {
        runOnMainThread { showToastOnUi(resId, duration) }
    }
}

private fun showToastOnUi(@StringRes resId: Int, duration: Int) {
    Toast.makeText(ContextHolder.getInstance().getContext(), resId, duration).show()
}
