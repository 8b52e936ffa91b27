/*
 * Collects top-level helpers that an Android app calls from anywhere: file and directory handling,
 * process restart, string and resource lookup, keyboard control, store and device checks, and
 * custom toasts and snackbars. Many helpers reach resources through VelreVelApplication's shared
 * context. String lookup instead prefers the top created activity, then the last activity, and
 * only then that context. The toast helpers check isMainThread and send calls made on other
 * threads through runOnMainThread. The fragment wrappers choose a custom inflated toast when the
 * fragment is added and a plain system toast otherwise. Most failures end in a printed stack trace
 * and a fallback value rather than a thrown exception.
 */
package galbetor

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.os.Looper
import android.os.storage.StorageManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.renrafen.velrevel.base.model.R.font
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.utils.UserType
import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Removes the tree depth-first. Files are deleted, subdirectories recurse, and the now-empty
 * directory itself is deleted last, because a directory with content cannot be removed. Returns
 * quietly when the receiver is missing or is not a directory. Delete results are not checked.
 */
fun File.deleteDirectory() {
    if (!exists() || !isDirectory) {
        return
    }
    // listFiles returns null on an I/O error or when access is denied, and the function then stops
    // without deleting anything.
    val files = listFiles() ?: return
    for (file in files) {
        if (file.isFile) {
            file.delete()
        } else if (file.isDirectory) {
            file.deleteDirectory()
        }
    }
    delete()
}

/**
 * Relaunches at once through relaunchAndExit; the timer path of restartAppDelayed also ends here.
 */
fun restartApp(context: Context) {
    relaunchAndExit(context)
}

/**
 * Returns true only when a new file was made. It returns false when the file already existed or
 * when createNewFile threw, for example because the parent directory is missing.
 */
fun File.createFile(): Boolean {
    return try {
        createNewFile()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Returns the text before the first '#', or null when there is none. Example: "a#b#c" gives "a",
 * and "#x" gives an empty string rather than null.
 */
fun getPrefixBeforeHash(name: String): String? {
    val index = name.indexOf("#")
    return if (index == -1) {
        null
    } else {
        name.substring(0, index)
    }
}

/**
 * Follows the ContextWrapper chain through baseContext until an Activity appears, so a view whose
 * context is wrapped still resolves. Returns null once a context that is not a wrapper is reached.
 */
fun findActivity(view: View): Activity? {
    var context = view.context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Replaces the color's alpha byte with alpha scaled from 0..1 to 0..255 and clamped. Example:
 * alpha 0.5 gives 127 (0x7F), so 0xFF336699 becomes 0x7F336699, and alpha 2 clamps to 255. The
 * addition acts like OR because the masked color has a zero top byte.
 */
fun withAlpha(alpha: Float, color: Int): Int {
    val alphaInt = Math.min(255, Math.max(0, (alpha * 255).toInt()))
    return (color and 0x00FFFFFF) + (alphaInt shl 24)
}

fun getStatusBarHeight(context: Context): Int {
    // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when
    // the name is absent, and this function then returns 0.
    val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return when {
        resourceId > 0 -> context.resources.getDimensionPixelSize(resourceId)
        else -> 0
    }
}

/**
 * Resolves the string through the top created activity, else the last activity, else the
 * application context, so an activity's resources are used whenever one is available.
 */
fun getAppString(@StringRes resId: Int): String {
    val app = VelreVelApplication.Companion
    val context = (app.getTopCreatedActivity().get()?.let { it } ?: app.getLastActivity().get()?.let { it }) ?: app.getContext()
    return context.getString(resId)
}

/**
 * Uses the same context order as getAppString and spreads formatArgs into getString's format
 * arguments.
 */
fun getAppStringFormatted(@StringRes resId: Int, vararg formatArgs: Any): String {
    val app = VelreVelApplication.Companion
    val context = (app.getTopCreatedActivity().get()?.let { it } ?: app.getLastActivity().get()?.let { it }) ?: app.getContext()
    return context.getString(resId, *formatArgs)
}

/**
 * Tries the market: scheme first and, when some activity resolves it, pins the intent to
 * com.android.vending. Otherwise it falls back to the https store page if any app resolves that.
 * onCallback runs once, with true only after startActivity has returned; a null package manager,
 * an unresolved intent or any exception reports false.
 */
fun openStoreListing(context: Context, pkgName: String, onCallback: BooleanCallback) {
    val uri = "market://details?id=$pkgName"
    val storeUri = "https://play.google.com/store/apps/details?id=$pkgName"
    var success = false
    try {
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(uri) }
        val pm = context.packageManager
        if (pm != null) {
            if (intent.resolveActivity(pm) != null) {
                intent.setPackage("com.android.vending")
                context.startActivity(intent)
                success = true
            } else {
                intent.data = Uri.parse(storeUri)
                val resolved = intent.resolveActivity(pm)
                if (resolved != null) {
                    context.startActivity(intent)
                    success = true
                }
            }
        }
    } catch (e: Exception) {
        success = false
    }
    onCallback.invoke(success)
}

/**
 * Order matters: an update, judged by install times, wins over the reinstall flag from
 * BasisTrackPrefs. NEW_USER is returned when neither holds.
 */
fun getUserType(): UserType {
    if (isAppUpdated()) {
        return UserType.UPDATE_USER
    }
    if (BasisTrackPrefs().isReinstallUser()) {
        return UserType.REINSTALL_USER
    }
    return UserType.NEW_USER
}

/**
 * Reaches StorageManager.getVolumeList and StorageVolume.isRemovable through reflection and
 * returns true at the first removable volume. A null result, a missing method or any reflective
 * failure yields false.
 */
fun hasRemovableStorage(mContext: Context): Boolean {
    val storageManager = mContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
    return try {
        val volumeCls = Class.forName("android.os.storage.StorageVolume")
        val method = storageManager::class.java.getMethod("getVolumeList")
        val isRemovableMethod = volumeCls.getMethod("isRemovable")
        // invoke returns the volume array as Any, so java.lang.reflect.Array reads its length and
        // elements without a compile-time element type.
        val array = method.invoke(storageManager) ?: return false
        var i = 0
        val length = java.lang.reflect.Array.getLength(array)
        while (i < length) {
            val volume = java.lang.reflect.Array.get(array, i)
            if (volume != null) {
                val isRemovable = isRemovableMethod.invoke(volume) as Boolean
                if (isRemovable) {
                    return true
                }
            }
            i++
        }
        false
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Returns true only when the manifest flag FLAG_SUPPORTS_RTL is set and the preferred locale lays
 * out right to left. From API 24 the first entry of the default LocaleList is used; earlier
 * versions use the default Locale.
 */
fun isRtlSupported(): Boolean {
    val isRtlSupport = VelreVelApplication.getContext().applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL == ApplicationInfo.FLAG_SUPPORTS_RTL
    val isRtlLocale = TextUtils.getLayoutDirectionFromLocale(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) LocaleList.getDefault().get(0) else Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    return isRtlSupport && isRtlLocale
}

fun isValidEmail(value: CharSequence?): Boolean {
    return !value.isNullOrEmpty()
            && value.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$".toRegex())
}

/**
 * Does nothing if either argument is null, and a failing lookup or hide call is only printed.
 * HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
 */
fun hideKeyboard(context: Context?, view: View?) {
    if (context != null && view != null) {
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (imm is InputMethodManager) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Compares thread identity with the main looper's thread. The toast helpers use this check to
 * decide whether to route a call through runOnMainThread.
 */
fun isMainThread(): Boolean {
    return Looper.getMainLooper().thread === Thread.currentThread()
}

/**
 * Scans network interfaces that are up and have at least one address, and reports a VPN when one
 * is named tun0 or ppp0. Any other name, or an error while listing interfaces, gives false.
 */
fun isVpnConnected(): Boolean {
    try {
        val interfaces = NetworkInterface.getNetworkInterfaces()
        if (interfaces != null) {
            for (intf in Collections.list(interfaces)) {
                if (!intf.isUp || intf.interfaceAddresses.isEmpty()) {
                    continue
                }
                // Common VPN tunnel interface names
                if ("tun0" == intf.name || "ppp0" == intf.name) {
                    return true
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * Treats the app as updated when the package's lastUpdateTime is later than its firstInstallTime,
 * since a fresh install has equal times. If the app's own package cannot be found, the result is
 * false.
 */
private fun isAppUpdated(): Boolean {
    val context = VelreVelApplication.getContext()
    val packageManager = context.packageManager
    return try {
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        packageInfo.lastUpdateTime > packageInfo.firstInstallTime
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        false
    }
}

/**
 * Returns the entry name of resId. An unknown id throws; the error is then logged through
 * VelrevelLog and an empty string is returned.
 */
fun getResourceEntryName2(resId: Int): String {
    return try {
        VelreVelApplication.getContext().resources.getResourceEntryName(resId)
    } catch (e: Exception) {
        e.printStackTrace()
        VelrevelLog.errorFull(msg = "id to resource error", throwable = e)
        ""
    }
}

/**
 * Starts the launch activity in a fresh task, where CLEAR_TASK together with NEW_TASK removes the
 * existing back stack, then ends the process with status 0. With no launch intent the process
 * still exits, without relaunching.
 */
private fun relaunchAndExit(context: Context) {
    val packageManager = context.packageManager
    packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
    Runtime.getRuntime().exit(0)
}

/**
 * A zero delay relaunches at once on the caller's thread. Any other value schedules restartApp on
 * a new java.util.Timer thread after delayMillis, and a negative delay makes Timer.schedule throw
 * IllegalArgumentException.
 */
fun restartAppDelayed(context: Context, delayMillis: Long) {
    if (delayMillis == 0L) {
        relaunchAndExit(context)
        return
    }
    val timer = Timer()
    timer.schedule(object : TimerTask() {
        override fun run() {
            restartApp(context)
        }
    }, delayMillis)
}

/**
 * Shows the toast_confirm layout with resId as its text and the failure icon. The !! on both
 * findViewById calls means a layout without tvToast or ivToast throws NullPointerException.
 */
fun showErrorToast(layoutInflater: LayoutInflater, @StringRes resId: Int = R.string.verification_failed2, duration: Int = Toast.LENGTH_SHORT) {
    if (!isMainThread()) {
        runOnMainThread { showErrorToast(layoutInflater, resId, duration) }
        return
    }
    // The toast uses the application context, while the view comes from the caller's inflater and
    // so takes that inflater's theme.
    val toast = Toast(VelreVelApplication.getContext())
    toast.setDuration(duration)
    val view = layoutInflater.inflate(R.layout.toast_confirm, null)
    view.findViewById<AppCompatTextView>(R.id.tvToast)!!.setText(resId)
    view.findViewById<AppCompatImageView>(R.id.ivToast)!!.setImageResource(R.drawable.ic_failed_normal)
    toast.view = view
    // Calls from other threads are posted to the main thread, where the toast is built and shown.
    if (isMainThread()) {
        toast.show()
    } else {
        runOnMainThread { toast.show() }
    }
}

/**
 * Same flow as showErrorToast, but it sets text directly instead of a resource id, and duration
 * has no default.
 */
fun showErrorToastText(
    layoutInflater: LayoutInflater, text: CharSequence, duration: Int
) {
    if (!isMainThread()) {
        runOnMainThread { showErrorToastText(layoutInflater, text, duration) }
        return
    }
    val toast = Toast(VelreVelApplication.getContext())
    toast.setDuration(duration)
    val view = layoutInflater.inflate(R.layout.toast_confirm, null)
    view.findViewById<AppCompatTextView>(R.id.tvToast)!!.setText(text)
    view.findViewById<AppCompatImageView>(R.id.ivToast)!!.setImageResource(R.drawable.ic_failed_normal)
    toast.view = view
    if (isMainThread()) {
        toast.show()
    } else {
        runOnMainThread { toast.show() }
    }
}

/**
 * Shows toast_confirm with messageRes and an optional icon. A drawableRes of 0 hides the image
 * view. A positive iconSize is passed to setSize as both width and height, and 0 keeps the
 * layout's own size.
 */
fun showToastWithIcon(layoutInflater: LayoutInflater, @StringRes messageRes: Int = R.string.verification_successful2, @DrawableRes drawableRes: Int = R.drawable.ic_right_normal, iconSize: Int = 0, duration: Int = Toast.LENGTH_SHORT) {
    if (!isMainThread()) {
        runOnMainThread { showToastWithIcon(layoutInflater, messageRes, drawableRes, iconSize, duration) }
        return
    }
    val toast = Toast(VelreVelApplication.getContext())
    toast.setDuration(duration)
    val view = layoutInflater.inflate(R.layout.toast_confirm, null)
    view.findViewById<AppCompatTextView>(R.id.tvToast)!!.setText(messageRes)
    val imageView = view.findViewById<AppCompatImageView>(R.id.ivToast)!!
    if (drawableRes != 0) {
        imageView.setImageResource(drawableRes)
        if (iconSize > 0) {
            imageView.setSize(iconSize, iconSize)
        }
    } else {
        imageView.visibility = View.GONE
    }
    toast.view = view
    if (isMainThread()) {
        toast.show()
    } else {
        runOnMainThread {toast.show() }
    }
}

/**
 * An added fragment supplies its layout inflater for the custom toast. A fragment that is not
 * added falls back to the plain resource toast, because getLayoutInflater needs an attached
 * fragment.
 */
fun showFragmentErrorToast(
    fragment: Fragment, @StringRes messageResId: Int = R.string.verification_failed2, duration: Int = Toast.LENGTH_SHORT
) {
    if (fragment.isAdded) {
        showErrorToast(fragment.getLayoutInflater(), messageResId, duration)
    } else {
        showResourceToast(messageResId, duration)
    }
}

/**
 * Branches the same way as showFragmentErrorToast. In the fallback, text becomes a plain String,
 * so any spans are dropped.
 */
fun showFragmentErrorToastText(
    fragment: Fragment, text: CharSequence, duration: Int = Toast.LENGTH_SHORT
) {
    if (fragment.isAdded) {
        showErrorToastText(fragment.getLayoutInflater(), text, duration)
    } else {
        showMessageToast(text.toString(), duration)
    }
}

/**
 * Does nothing when the context or view is null. Unlike hideKeyboard, no exception is caught here.
 */
fun showKeyboard(context: Context?, view: View?) {
    if (context != null && view != null) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

/**
 * Builds a short snackbar whose action runs callback, places it above anchorView, and restyles it.
 * The styling sits inside try, so a failed cast or a missing child view only prints the error. The
 * finally block shows the snackbar in every case, and it is then returned to the caller.
 */
fun showSnackbar(root: View, anchorView: View, message: String, @StringRes actionTextResId: Int, callback: Invokable): Snackbar {
    var length = Snackbar.LENGTH_SHORT
    val snackbar = Snackbar.make(root, message, length)
    snackbar.setAction(actionTextResId) { callback.invoke() }
    snackbar.setAnchorView(anchorView)
    try {
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setBackgroundResource(R.drawable.shape_snack_bar_bg)
        val margin = DensityUtils.dpToPxInt(8)
        snackbarLayout.setPadding(0, margin, 0, margin)
        val params = snackbarLayout.layoutParams as FrameLayout.LayoutParams
        // Sets the width to the screen width minus 8dp on each side. Example: if dpToPxInt(8)
        // returns 22 on a screen 1080px wide, the width is 1080 - 44 = 1036px.
        params.width = VelreVelApplication.getContext().getResources().getDisplayMetrics().widthPixels - 2 * DensityUtils.dpToPxInt(8)
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        snackbarLayout.layoutParams = params
        // These ids are the Material library's own children of the snackbar layout. If one is
        // missing, !! throws, the catch below absorbs it, and the remaining styling is skipped.
        val messageTextView = snackbarLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        val actionButton = snackbarLayout.findViewById<Button>(com.google.android.material.R.id.snackbar_action)!!
        val messageParams = messageTextView.layoutParams as ViewGroup.MarginLayoutParams
        messageParams.marginStart = DensityUtils.dpToPxInt(12)
        messageTextView.layoutParams = messageParams
        val actionParams = actionButton.layoutParams as ViewGroup.MarginLayoutParams
        actionParams.marginEnd = DensityUtils.dpToPxInt(12)
        actionButton.layoutParams = actionParams
        val context = VelreVelApplication.getContext()
        messageTextView.setTextSize(14f)
        actionButton.setTextSize(14f)
        val typefaceRegular = ResourcesCompat.getFont(context, font.roboto_regular)
        messageTextView.setTypeface(typefaceRegular)
        val typefaceMedium = ResourcesCompat.getFont(context, font.roboto_medium)
        actionButton.setTypeface(typefaceMedium)
        messageTextView.setLetterSpacing(0.02f)
        actionButton.setLetterSpacing(0.02f)
        actionButton.setAllCaps(true)
        messageTextView.setTextColor(Color.WHITE)
        val color = ResourcesCompat.getColor(context.resources, R.color.blue_7CA, null)
        snackbar.setActionTextColor(color)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        snackbar.show()
    }
    return snackbar
}

/**
 * stringRes2 is the icon drawable, and its default of 0 hides the icon. The duration of 0 passed
 * on equals Toast.LENGTH_SHORT. A fragment that is not added gets only the message, as a plain
 * resource toast.
 */
fun showFragmentSuccessToast(
    fragment: Fragment, @StringRes stringRes: Int = R.string.verification_successful2, @DrawableRes stringRes2: Int = 0
) {
    if (fragment.isAdded) {
        showToastWithIcon(fragment.getLayoutInflater(), stringRes, stringRes2, 0, 0)
    } else {
        showResourceToast(stringRes)
    }
}

fun showShortResourceToast(resId: Int) {
    showResourceToast(resId)
}

/**
 * Shows a plain system toast with the application context. On other threads, both makeText and
 * show run inside runOnMainThread.
 */
fun showMessageToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    if (isMainThread()) {
        Toast.makeText(VelreVelApplication.getContext(), msg, duration).show()
    } else {
        runOnMainThread {
            Toast.makeText(VelreVelApplication.getContext(), msg, duration).show()
        }
    }
}

/**
 * Looks up an id in the app's own package by name and type. getIdentifier returns 0 for an unknown
 * name, while -1 comes only from an exception, which is also logged.
 */
fun getResourceIdByName(resourceName: String, defType: String): Int {
    return try {
        val context = VelreVelApplication.getContext()
        context.getResources().getIdentifier(resourceName, defType, VelreVelApplication.getContext().getPackageName())
    } catch (e: Exception) {
        e.printStackTrace()
        VelrevelLog.errorFull(msg = "resource to int id error", throwable = e)
        -1
    }
}

fun String.toFile(): File {
    return File(this)
}

/**
 * Resource counterpart of showMessageToast, with the same thread routing.
 */
fun showResourceToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    if (isMainThread()) {
        Toast.makeText(VelreVelApplication.getContext(), resId, duration).show()
    } else {
        runOnMainThread {
            Toast.makeText(VelreVelApplication.getContext(), resId, duration).show()
        }
    }
}
