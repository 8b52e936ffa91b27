/*
 * Extensions for activity lifecycle checks, per-activity flags kept as intent extras, and opening
 * files or URIs in a viewer. openFile turns a file into a FileProvider content URI and hands it to
 * openUri. openUri builds a chooser, but for an APK it opens the unknown-sources settings screen
 * instead when install permission is missing; both paths launch through safeStartActivity. The
 * needLock extra is cleared by openUri on that settings path and read back by shouldLock.
 */
package galbetor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity
import com.safedk.android.utils.Logger
import java.io.File

/**
 * activity 为 null 时返回 true，不是 BaseSuperActivity 时返回 false。
 */
fun isBaseActivityReady(activity: Activity?): Boolean {
    // Besides the two cases in the doc comment, a BaseSuperActivity yields its own isStopped()
    // result, so it is true only while that activity is stopped.
    return activity?.let { (it as? BaseSuperActivity<*>)?.isStopped() ?: false } ?: true
}

fun isActivityAlive(activity: Activity?): Boolean {
    return activity != null && !activity.isFinishing && !activity.isDestroyed
}

fun Activity.setNeedLock(isLock: Boolean) {
    // The flag lives on the activity's current intent object, so a null intent makes this a no-op
    // and a replaced intent loses it.
    intent?.putExtra("needLock", isLock)
}

fun Activity.shouldLock(): Boolean {
    // Defaults to true when the extra was never set or the intent is null, so locking stays on
    // unless setNeedLock(false) was called.
    return intent?.getBooleanExtra("needLock", true) ?: true
}

fun isContextAlive(context: Context?): Boolean {
    if (context == null) {
        return false
    }
    // Non-activity contexts, such as the application context, have no finishing or destroyed state
    // and count as alive.
    if (context !is Activity) {
        return true
    }
    return isActivityAlive(context as? Activity)
}

/**
 * 打开给定的 uri，并自动处理相关错误。
 */
fun Activity.openUri(uri: Uri, mimeType: String, @StringRes titleResId: Int) {
    val intentOpen = Intent(Intent.ACTION_VIEW)
    // This compressed-text type is presented to viewers as text/plain, so the chooser offers apps
    // that handle plain text.
    if ("application/x-txt-compressed" == mimeType) {
        intentOpen.setDataAndType(uri, "text/plain")
    } else {
        intentOpen.setDataAndType(uri, mimeType)
    }
    intentOpen.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    val intent = Intent.createChooser(intentOpen, getString(titleResId))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        // The APK branch runs only on API 26+ when the package manager says this app cannot
        // request installs. It turns locking off, opens that settings page for this package and
        // returns without showing the chooser.
        if (mimeType == "application/vnd.android.package-archive" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
            // android 8.0 上安装处理
            setNeedLock(false)
            val packageURI = Uri.parse("package:" + packageName)
            val intent2 = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
            safeStartActivity(intent2)
            return
        }
        safeStartActivity(intent)
    } catch (e: Exception) {
        // Launch failures, such as no app resolving the chooser, are logged together with the view
        // intent instead of propagating.
        VelrevelLog.debugFull(intentOpen, "open: ${e.message}")
    }
}

/**
 * 注册给定的广播接收者，Android 13 及以上使用 Context.RECEIVER_NOT_EXPORTED 标记。
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
fun Context.registerReceiverCompat(receiver: BroadcastReceiver, intentFilter: IntentFilter) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(
            receiver,
            intentFilter,
            Context.RECEIVER_NOT_EXPORTED,
        )
    } else {
        registerReceiver(receiver, intentFilter)
    }
}

/**
 * 打开给定的 file，使用 Dialog 进行选择应用打开。
 */
fun Activity.openFile(file: File, mimeType: String, @StringRes titleResId: Int) {
    if (file.isFile) {
        // Directories and missing paths are ignored. The authority is the application's package
        // name plus .fileProvider; if no matching provider is declared, getUriForFile throws, and
        // nothing here catches it.
        val uri = FileProvider.getUriForFile(this,
            AppContext.getInstance().getApplication().packageName + ".fileProvider",
            file)
        openUri(uri, mimeType, titleResId)
    }
}

/**
 * 将 intent 限定为本应用的包名。
 */
fun Intent.withAppPackage(context: Context): Intent {
    setPackage(context.packageName)
    return this
}

internal fun Activity.safeStartActivity(intent: Intent?) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
    // Null intents return after logging, so callers need no null check of their own.
    if (intent == null) {
        return;
    }
    startActivity(intent)
}
