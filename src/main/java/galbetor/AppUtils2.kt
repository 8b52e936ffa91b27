package galbetor

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calculator.velrevel.utils.UserType
import com.google.android.material.snackbar.Snackbar
import java.io.File

/**
 * The app-wide top-level helpers (strings, toasts, keyboard, RTL, files, restart), called as
 * static members under the names the callers use.
 */
object AppUtils2 {
    @JvmStatic
    fun getAppString(@StringRes resId: Int): String = galbetor.getAppString(resId)

    @JvmStatic
    fun getAppStringFormatted(@StringRes resId: Int, vararg formatArgs: Any): String =
        galbetor.getAppStringFormatted(resId, *formatArgs)

    @JvmStatic
    @JvmOverloads
    fun showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = galbetor.showResourceToast(resId, duration)

    @JvmStatic
    fun showToast(text: String) = galbetor.showMessageToast(text)

    /** The app's own toast layout with the success icon. */
    @JvmStatic
    fun showToast(layoutInflater: LayoutInflater, @StringRes resId: Int) = galbetor.showToastWithIcon(layoutInflater, resId)

    @JvmStatic
    @JvmOverloads
    fun showIconToast(
        layoutInflater: LayoutInflater, @StringRes resId: Int, @DrawableRes drawableRes: Int, iconSize: Int = 0
    ) = galbetor.showToastWithIcon(layoutInflater, resId, drawableRes, iconSize)

    @JvmStatic
    fun showErrorToast(layoutInflater: LayoutInflater, @StringRes resId: Int) = galbetor.showErrorToast(layoutInflater, resId)

    @JvmStatic
    @JvmOverloads
    fun showMessageToast(msg: Any?, duration: Int = Toast.LENGTH_SHORT) = galbetor.showMessageToast(msg.toString(), duration)

    @JvmStatic
    fun showMessage(msg: Any?) = galbetor.showMessageToast(msg.toString())

    @JvmStatic
    fun showToastText(msg: Any?) = galbetor.showMessageToast(msg.toString())

    @JvmStatic
    fun toastText(msg: Any?) = galbetor.showMessageToast(msg.toString())

    @JvmStatic
    fun toastRes(@StringRes resId: Int) = galbetor.showResourceToast(resId)

    @JvmStatic
    fun showShortResourceToast(@StringRes resId: Int) = galbetor.showShortResourceToast(resId)

    @JvmStatic
    @JvmOverloads
    fun showResourceToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = galbetor.showResourceToast(resId, duration)

    @JvmStatic
    fun showSnackbar(root: View, anchorView: View, message: String, @StringRes actionTextResId: Int, callback: Invokable): Snackbar =
        galbetor.showSnackbar(root, anchorView, message, actionTextResId, callback)

    @JvmStatic
    fun isRtlSupported(): Boolean = galbetor.isRtlSupported()

    @JvmStatic
    fun isRtl(): Boolean = galbetor.isRtlSupported()

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) = galbetor.hideKeyboard(context, view)

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) = galbetor.showKeyboard(context, view)

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = galbetor.getStatusBarHeight(context)

    @JvmStatic
    fun toFile(path: String): File = path.toFile()

    @JvmStatic
    fun createFile(file: File): Boolean = file.createFile()

    @JvmStatic
    fun deleteDirectory(file: File) = file.deleteDirectory()

    @JvmStatic
    fun isVpnConnected(): Boolean = galbetor.isVpnConnected()

    @JvmStatic
    fun getPrefixBeforeHash(name: String): String? = galbetor.getPrefixBeforeHash(name)

    @JvmStatic
    fun restartAppDelayed(context: Context, delayMillis: Long) = galbetor.restartAppDelayed(context, delayMillis)

    @JvmStatic
    fun hasRemovableStorage(context: Context): Boolean = galbetor.hasRemovableStorage(context)

    @JvmStatic
    fun findActivity(view: View): Activity? = galbetor.findActivity(view)

    @JvmStatic
    fun getUserType(): UserType = galbetor.getUserType()

    @JvmStatic
    @JvmOverloads
    fun openStoreListing(context: Context, pkgName: String, onCallback: BooleanCallback = {}) =
        galbetor.openStoreListing(context, pkgName, onCallback)

    @JvmStatic
    fun isValidEmail(value: CharSequence?): Boolean = galbetor.isValidEmail(value)

    @JvmStatic
    fun getResourceIdByName(resourceName: String, defType: String): Int = galbetor.getResourceIdByName(resourceName, defType)

    @JvmStatic
    fun getResourceEntryName2(resId: Int): String = galbetor.getResourceEntryName2(resId)

    @JvmStatic
    fun withAlpha(alpha: Float, color: Int): Int = galbetor.withAlpha(alpha, color)

    /** The icon of an APK file that is not installed, or null when the file cannot be read. */
    @JvmStatic
    fun getApkIcon(context: Context, apkPath: String): Drawable? {
        return try {
            val pm = context.packageManager
            val info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES) ?: return null
            val appInfo = info.applicationInfo ?: return null
            // Without these the archive's resources cannot be opened.
            appInfo.sourceDir = apkPath
            appInfo.publicSourceDir = apkPath
            appInfo.loadIcon(pm)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
