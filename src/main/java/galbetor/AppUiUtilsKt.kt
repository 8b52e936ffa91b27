/*
 * Collects standalone helpers used across the app's UI: finding an Activity from a view, file
 * creation and recursive deletion, packing alpha into colors, storage and network probes, keyboard
 * control, toasts, a styled Snackbar and a process restart. Most helpers read resources through
 * the application-wide VelreVelApplication.context, so they work without an Activity. The custom
 * toast helpers move their work to the main thread through LauncherThreads.runOnUiThread, and the
 * fragment variants read the fragment's inflater only while isAdded is true, otherwise falling
 * back to a plain Toast.makeText. Several helpers catch exceptions, print them and return a
 * neutral value (false, "" or -1) instead of throwing.
 */
package galbetor

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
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
import androidx.annotation.AnyRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.ixrazo.launcher.LauncherHelper
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.google.android.material.snackbar.Snackbar
import com.safedk.android.utils.Logger
import java.io.File
import java.lang.reflect.Method
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

/**
 * Unwraps the context chain one baseContext at a time until an Activity turns up; returns null
 * once the chain reaches a context that is not a ContextWrapper, as with a view inflated from the
 * application context.
 */
fun findActivity(view: View): Activity? {
    var currentContext = view.context
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

/**
 * createNewFile returns false when the file already exists, and any exception, such as a missing
 * parent directory, is printed and also mapped to false, so both cases give the same result.
 */
fun createFileSafely(file: File): Boolean {
    return try {
        file.createNewFile()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Deletes depth-first: plain children are deleted directly and subdirectories recursed, with the
 * directory removed last because File.delete fails on a non-empty directory. A plain file passed
 * in is left untouched, a null listFiles result stops the call before anything is deleted, and
 * delete results are ignored, so a child that survives keeps its parent too.
 */
fun deleteRecursively(file: File) {
    if (file.exists() && file.isDirectory) {
        val listFiles = file.listFiles() ?: return
        for (childFile in listFiles) {
            if (childFile.isFile) {
                childFile.delete()
            } else if (childFile.isDirectory) {
                deleteRecursively(childFile)
            }
        }
        file.delete()
    }
}

// Replaces the alpha channel of the color with the given 0..1 alpha.
fun withAlpha(alpha: Float, color: Int): Int {
    // Scales, truncates and then clamps, e.g. alpha 0.5 gives 127.5, then 127 (0x7F); values
    // outside 0..1 saturate at 0 or 255.
    val alphaInt = alpha.times(255).toInt().coerceIn(0, 255)
    val colorWithoutAlpha = color and 0xFFFFFF
    val colorWithAlpha = alphaInt shl 24
    // Example: color 0xFF336699 with alpha 0.5 gives 0x7F000000 + 0x336699 = 0x7F336699; adding
    // acts like OR because the two parts share no bits.
    return colorWithAlpha + colorWithoutAlpha
}

/**
 * Returns [total file count, number of ".velrevel" files directly in the vault directory].
 */
fun getVelrevelFileStats(): IntArray {
    val totalFiles: Int
    var velrevelFiles = 0

    if (StoragePaths.isStorageReady()) {
        totalFiles = FileManager.getFileCount()
        val vaultFiles = StoragePaths.vaultDir.toFile().listFiles()

        if (vaultFiles != null) {
            for (f in vaultFiles) {
                // Directories are skipped, so only regular files whose extension is exactly
                // "velrevel" are counted.
                if (f.isFile && f.exists()) {
                    val extension = FileNameUtils.getExtension(f.name)
                    if (extension == "velrevel") {
                        velrevelFiles++
                    }
                }
            }
        }
    } else {
        // Int.MIN_VALUE in both slots is a sentinel that lets callers tell unready storage from a
        // real count of zero.
        totalFiles = Int.MIN_VALUE
        velrevelFiles = Int.MIN_VALUE
    }

    return intArrayOf(totalFiles, velrevelFiles)
}

fun getStatusBarHeight(context: Context): Int {
    var result = 0
    // Looks up the framework dimension by name; when no identifier is found, getIdentifier yields
    // 0 and the function returns 0 instead of throwing.
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = context.resources.getDimensionPixelSize(resourceId)
    }
    return result
}

/**
 * Formats against the application context, spreading formatArgs into the string's placeholders,
 * e.g. "%1$d files" with 3 gives "3 files".
 */
fun getFormattedAppString(@StringRes resId: Int, vararg formatArgs: Any?): String = VelreVelApplication.context.getString(resId, *formatArgs)

fun getAppString(@StringRes resId: Int): String = VelreVelApplication.context.getString(resId)

// Uses hidden StorageVolume APIs via reflection to detect removable volumes.
fun hasRemovableStorage(context: Context): Boolean {
    val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
    // Any reflection failure, such as a missing class or method, is printed below and the function
    // reports false.
    try {
        val storageVolumeClazz: Class<*> = Class.forName("android.os.storage.StorageVolume")
        val getVolumeList: Method = storageManager.javaClass.getMethod("getVolumeList")
        val isRemovableMethod: Method = storageVolumeClazz.getMethod("isRemovable")

        val result: Any? = getVolumeList.invoke(storageManager)
        if (result == null) {
            return false
        }

        // The volume list is an array whose element type is not referenced directly, so it is read
        // through java.lang.reflect.Array; the first volume whose isRemovable returns true ends
        // the scan.
        val length = java.lang.reflect.Array.getLength(result)
        for (i in 0 until length) {
            val storageVolumeElement = java.lang.reflect.Array.get(result, i)
            if (storageVolumeElement != null && isRemovableMethod.invoke(storageVolumeElement) as Boolean) {
                return true
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return false
}

fun hideKeyboard(context: Context?, view: View?) {
    // Exceptions from the service call are printed and swallowed, so callers never see a failure
    // here.
    try {
        if (context != null && view != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (imm is InputMethodManager) {
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Returns true only when all five hold: the app is the default home, privacy mode is on, the first
 * launch has been handled, no guide is pending and first-click-hide is set. resetState clears that
 * last flag, which alone makes this false.
 */
fun isAppUsable(context: Context): Boolean {
    val isDefaultHome = LauncherHelper.isDefaultLauncher(context)
    val isPrivacyModeEnable = AppSettings.getInstance(context).secondaryManager.isPrivacyModeEnabled()
    val isFirstOpenAppHandled = LauncherGuideController.isFirstLaunchHandled
    val isNeedShowGuide = LauncherGuidePrefs.isNeedShowGuideVelreVelApp()
    val isFirstClickHide = LauncherGuidePrefs.isFirstClickHide()

    return isDefaultHome && isPrivacyModeEnable && isFirstOpenAppHandled && !isNeedShowGuide && isFirstClickHide
}

fun isValidEmail(target: CharSequence?): Boolean {
    return (target != null) && (target.isNotEmpty()) && Pattern.matches(
        "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$",
        target
    )
}

/**
 * Compares thread identity with ===, true only on the thread that owns the main Looper.
 */
fun isMainThread(): Boolean = Looper.getMainLooper().thread === Thread.currentThread()

/**
 * Off the main thread the whole call re-posts itself and returns, so inflation and view setup run
 * on the UI thread. The layout is inflated with a null parent because a toast has no container;
 * the text and error variants reuse the same toast_confirm layout with other text or icon.
 */
fun showConfirmToast(layoutInflater: LayoutInflater, resId: Int = R.string.sentry_show_dialog_title, duration: Int = Toast.LENGTH_SHORT) {
    if (!isMainThread()) {
        LauncherThreads.runOnUiThread { showConfirmToast(layoutInflater, resId, duration) }
        return
    }
    val toast = Toast(VelreVelApplication.context)
    toast.setDuration(duration)
    val toastLayout: View = layoutInflater.inflate(R.layout.toast_confirm, null)
    toastLayout.findViewById<AppCompatTextView>(R.id.msgTV).setText(resId)
    toastLayout.findViewById<AppCompatImageView>(R.id.iconIV)
        .setImageResource(R.drawable.ic_velrevel_toast_success)
    toast.setView(toastLayout)

    // The toast and its view are built and shown on the UI thread. Calls from other threads are
    // posted there first.
    if (isMainThread()) {
        toast.show()
    } else {
        LauncherThreads.runOnUiThread {
            toast.show()
        }
    }
}

// A VPN is assumed when an active tun0 or ppp0 interface has addresses.
fun hasVpnConnection(): Boolean {
    try {
        val networkInterfaces = NetworkInterface.getNetworkInterfaces()
        if (networkInterfaces != null) {
            for (networkInterface in Collections.list(networkInterfaces)) {
                // Interfaces that are down or have no addresses are skipped before the name test,
                // and the names must match exactly, so tun1 is not counted; enumeration errors are
                // printed and treated as no VPN.
                if (networkInterface.isUp && networkInterface.getInterfaceAddresses().size != 0) {
                    if ("tun0" == networkInterface.name || "ppp0" == networkInterface.name) {
                        return true
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun isRtlEnabled(): Boolean {
    val applicationInfo = VelreVelApplication.context.applicationInfo
    // Both the manifest's supportsRtl flag and a right-to-left default locale are required, e.g.
    // an Arabic locale in an app without the flag gives false.
    val isApplicationEnableRtl = (applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL
    val isDeviceLayoutRTL = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
            == View.LAYOUT_DIRECTION_RTL)
    return (isApplicationEnableRtl && isDeviceLayoutRTL)
}

/**
 * Returns the entry-name part of a resource id; an unknown id throws, which is printed, reported
 * through reportError and turned into "".
 */
fun getResourceEntryName2(@AnyRes resId: Int): String {
    return try {
        VelreVelApplication.context.resources.getResourceEntryName(resId)
    } catch (exception: java.lang.Exception) {
        exception.printStackTrace()
        reportError(message = "id to resource error", throwable = exception)
        ""
    }
}

/**
 * With zero delay the launch intent is started and the process exits right away on the calling
 * thread; any other delay runs the same steps on a Timer thread after delayMillis. NEW_TASK lets a
 * non-Activity context start the activity, and CLEAR_TASK replaces the existing task. exit(0) runs
 * even when no launch intent exists.
 */
fun restartAppDelayed(context: Context, delayMillis: Long) {
    if (delayMillis == 0L) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        intent?.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivityLogged(context, this)
        }
        Runtime.getRuntime().exit(0)
    } else {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                intent?.apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivityLogged(context, this)
                }
                Runtime.getRuntime().exit(0)
            }
        }, delayMillis)
    }
}

/**
 * The custom layout is used only while the fragment is added; otherwise a plain resource toast
 * without the icon is shown.
 */
fun showConfirmToastForFragment(fragment: Fragment, resId: Int = R.string.sentry_show_dialog_title, duration: Int = Toast.LENGTH_SHORT) {
    if (fragment.isAdded) {
        val layoutInflater = fragment.layoutInflater
        showConfirmToast(layoutInflater, resId, duration)
    } else {
        showResourceToast(resId, duration)
    }
}

fun showConfirmTextToast(layoutInflater: LayoutInflater, text: CharSequence, duration: Int) {
    if (!isMainThread()) {
        LauncherThreads.runOnUiThread { showConfirmTextToast(layoutInflater, text, duration) }
        return
    }
    val toast = Toast(VelreVelApplication.context)
    toast.setDuration(duration)
    val toastLayout: View = layoutInflater.inflate(R.layout.toast_confirm, null)
    toastLayout.findViewById<AppCompatTextView>(R.id.msgTV).setText(text)
    toastLayout.findViewById<AppCompatImageView>(R.id.iconIV)
        .setImageResource(R.drawable.ic_velrevel_toast_success)
    toast.setView(toastLayout)

    if (isMainThread()) {
        toast.show()
    } else {
        LauncherThreads.runOnUiThread {
            toast.show()
        }
    }
}

/**
 * A detached fragment falls back to a plain string toast, dropping the success icon.
 */
fun showConfirmTextToastForFragment(fragment: Fragment, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    if (fragment.isAdded) {
        val layoutInflater = fragment.layoutInflater
        showConfirmTextToast(layoutInflater, text, duration)
    } else {
        showStringToast(text.toString(), duration)
    }
}

fun showResourceToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // Shows directly on the main thread, otherwise posts the whole makeText call to the UI thread.
    if (isMainThread()) {
        Toast.makeText(VelreVelApplication.context, resId, duration).show()
    } else {
        LauncherThreads.runOnUiThread {
            Toast.makeText(VelreVelApplication.context, resId, duration).show()
        }
    }
}

/**
 * Unlike hideKeyboard, there is no try/catch here, so exceptions from the service reach the
 * caller.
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
 * Same layout and thread handling as the confirm toast, but with the unlock-fail icon instead of
 * the success icon.
 */
fun showErrorToast(layoutInflater: LayoutInflater, resId: Int = R.string.show_dialog_title, duration: Int = Toast.LENGTH_SHORT) {
    if (!isMainThread()) {
        LauncherThreads.runOnUiThread { showErrorToast(layoutInflater, resId, duration) }
        return
    }
    val toast = Toast(VelreVelApplication.context)
    toast.setDuration(duration)
    val toastLayout: View = layoutInflater.inflate(R.layout.toast_confirm, null)
    toastLayout.findViewById<AppCompatTextView>(R.id.msgTV).setText(resId)
    toastLayout.findViewById<AppCompatImageView>(R.id.iconIV)
        .setImageResource(R.drawable.ic_security_unlock_fail)
    toast.setView(toastLayout)

    if (isMainThread()) {
        toast.show()
    } else {
        LauncherThreads.runOnUiThread {
            toast.show()
        }
    }
}

fun showErrorToastForFragment(fragment: Fragment, resId: Int = R.string.show_dialog_title, duration: Int = Toast.LENGTH_SHORT) {
    if (fragment.isAdded) {
        val layoutInflater = fragment.layoutInflater
        showErrorToast(layoutInflater, resId, duration)
    } else {
        showResourceToast(resId, duration)
    }
}

fun showShortResourceToast(resId: Int) {
    showResourceToast(resId, Toast.LENGTH_SHORT)
}

fun showStringToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    if (isMainThread()) {
        Toast.makeText(VelreVelApplication.context, msg, duration).show()
    } else {
        LauncherThreads.runOnUiThread {
            Toast.makeText(VelreVelApplication.context, msg, duration).show()
        }
    }
}

/**
 * Only wraps the path string; no file-system access happens.
 */
fun String.toFile(): File = File(this)

fun resetState() {
    // Clearing this flag makes isAppUsable return false until it is set again.
    LauncherGuidePrefs.setFirstClickHide(false)
}

fun getResourceId(resourceName: String, defType: String): Int {
    return try {
        // getIdentifier returns 0, not -1, for an unknown name; -1 comes only from the exception
        // path, so callers have to check both values.
        val resId = VelreVelApplication.context.resources.getIdentifier(
            resourceName,
            defType,
            VelreVelApplication.context.packageName
        )
        resId
    } catch (exception: java.lang.Exception) {
        exception.printStackTrace()
        reportError(message = "resource to int id error", throwable = exception)
        -1
    }
}

/**
 * Builds a short snackbar whose action runs callback, positioned above anchorView. Styling is
 * best-effort: the casts to SnackbarLayout and the layout-param types throw if the views are of
 * other types, and the finally block still shows the snackbar, unstyled. It is shown before being
 * returned, so callers need not call show().
 */
fun makeSnackbar(root: View, anchorView: View, message: String, @StringRes resId: Int, callback: Producer<Unit?>): Snackbar {
    val snackbar = Snackbar.make(root, message, Snackbar.LENGTH_SHORT).apply {
        setAction(resId) {
            callback.invoke()
        }
        setAnchorView(anchorView)
    }

    try {
        val snackbarView = snackbar.view as Snackbar.SnackbarLayout
        snackbarView.apply {
            setBackgroundResource(R.drawable.bg_dialog_radius_14)
            val padVertical = 8.dpToPxInt()
            setPadding(0, padVertical, 0, padVertical)
        }

        (snackbarView.layoutParams as FrameLayout.LayoutParams).apply {
            val margin = 8.dpToPxInt()
            // The width spans the screen minus 8dp on each side, e.g. if 8dp converts to 22px on a
            // 1080px screen, the width is 1080 - 44 = 1036px.
            width = VelreVelApplication.context.resources.displayMetrics.widthPixels - (margin * 2)
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            snackbarView.layoutParams = this
        }

        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        val actionView = snackbarView.findViewById<Button>(R.id.snackbar_action)

        (textView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = 12.dpToPxInt()
            // Assigning layoutParams back makes the view take the changed margin; the same step
            // follows for the action view below.
            textView.layoutParams = this
        }

        (actionView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginEnd = 12.dpToPxInt()
            actionView.layoutParams = this
        }

        textView.apply {
            // textSize is set in sp, so it follows the user's font scale.
            textSize = 14f
            letterSpacing = 0.02f
            typeface = ResourcesCompat.getFont(VelreVelApplication.context, R.font.font_regular)
        }

        actionView.apply {
            textSize = 14f
            letterSpacing = 0.02f
            isAllCaps = true
            typeface = ResourcesCompat.getFont(VelreVelApplication.context, R.font.font_bold)
        }

        // The text color is set directly on the view, while the action color goes through the
        // Snackbar API.
        textView.setTextColor(Color.WHITE)
        snackbar.setActionTextColor(
            ResourcesCompat.getColor(
                VelreVelApplication.context.resources,
                R.color.snackbar_action_color,
                null
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        snackbar.show()
    }

    return snackbar
}

fun startActivityLogged(context: Context, intent: Intent?) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
    // A null intent returns after the log line; exceptions from startActivity, such as
    // ActivityNotFoundException, reach the caller.
    if (intent == null) {
        return
    }
    context.startActivity(intent)
}
