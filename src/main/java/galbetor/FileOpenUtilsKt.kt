/*
 * Chooser-based file opening that uses one fixed FileProvider authority rather than one built from
 * the application package name. openFileEntity and openFileWithChooser both turn an existing file
 * into a content URI and pass it to openUriWithChooser. That function applies the same text-type
 * mapping, APK install-permission redirect and error logging as openUri in ActivityUtilsKt.
 */
package galbetor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File

/**
 * 打开给定的 uri，并自动处理相关错误。
 */
fun Activity.openUriWithChooser(uri: Uri, mimeType: String, @StringRes titleResId: Int) {
    val intentOpen = Intent(Intent.ACTION_VIEW)
    if ("application/x-txt-compressed" == mimeType) {
        intentOpen.setDataAndType(uri, "text/plain")
    } else {
        intentOpen.setDataAndType(uri, mimeType)
    }
    intentOpen.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    val intent = Intent.createChooser(intentOpen, getString(titleResId))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        if (mimeType == "application/vnd.android.package-archive" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
            // android 8.0 上安装处理
            setNeedLock(false)
            val packageURI = Uri.parse("package:" + packageName)
            val settingsIntent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
            // Returning here leaves the file unopened; it opens only if the call is made again
            // after install permission is granted.
            safeStartActivity(settingsIntent)
            return
        }
        safeStartActivity(intent)
    } catch (e: Exception) {
        VelrevelLog.debugFull(intentOpen, "open: ${e.message}")
    }
}

fun Activity.openFileEntity(file: FileEntity, @StringRes titleResId: Int) {
    // The entity supplies both the backing file and the MIME type, so callers pass only the
    // chooser title.
    val realFile = file.realFile
    if (realFile.isFile) {
        // The fixed authority must match a declared provider. Otherwise getUriForFile throws, and
        // nothing here catches it.
        val uri = FileProvider.getUriForFile(
            this,
            "com.calculator.velrevel.fileProvider",
            realFile
        )
        openUriWithChooser(uri, file.mimeType, titleResId)
    }
}

/**
 * 打开给定的 file，使用 Dialog 进行选择应用打开。
 */
fun Activity.openFileWithChooser(file: File, mimeType: String, @StringRes titleResId: Int) {
    if (file.isFile) {
        val uri = FileProvider.getUriForFile(this,
            "com.calculator.velrevel.fileProvider",
            file)
        openUriWithChooser(uri, mimeType, titleResId)
    }
}
