package galbetor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixrazo.launcher.LauncherUtils
import java.io.File

// The functions of Logger3.kt that read launcher-mode and vault state (ads eligibility, the
// hidden-file count, the first-click flag), and the Logger3 object that callers use for all of them.

fun countVelrevelFiles(): IntArray {
    // Int.MIN_VALUE in either slot means counting was skipped because storage is not ready (no
    // storage permission). Otherwise slot 0 holds the repository count and slot 1 the number of
    // files ending in "velrevel" in the hidden directory.
    var hiddenFileCount = Int.MIN_VALUE
    var lostFileCount = Int.MIN_VALUE
    if (StoragePaths.isStorageReady()) {
        hiddenFileCount = FileDataRepository.getFileCount()
        lostFileCount = 0
        val hiddenDirFiles = StoragePaths.getHiddenFilesDir().toFile().listFiles()
        if (hiddenDirFiles != null) {
            for (file in hiddenDirFiles) {
                if (file.isFile && file.exists() && HiddenFileUtils.getFileExtension(file.name) == "velrevel") {
                    lostFileCount++
                }
            }
        }
    }
    return intArrayOf(hiddenFileCount, lostFileCount)
}

fun canShowAds(context: Context): Boolean {
    val launcherUtil = LauncherUtils.isLauncherEnabled(context)
    val isOfferCensorship = AppContainer.getInstance(context).getSettings().isOfferCensorship()
    val isNetworkOk = LauncherConfig.isNetworkOk
    val needShowVelreVelAppGuide = LauncherGuidePrefs.isNeedShowGuideVelreVelApp()
    val firstClickHide = LauncherGuidePrefs.isFirstClickHide()
    // Requires that the guide no longer needs to be shown and the first-click-hide flag is set.
    // Ads need this and all the other checks to be true.
    val isBelowFlag = !needShowVelreVelAppGuide && firstClickHide
    val result = launcherUtil && isOfferCensorship && isNetworkOk && isBelowFlag
    return result
}

fun resetFirstRunFlag() {
    LauncherGuidePrefs.setFirstClickHide(false)
}

/**
 * The functions of this file, called as static members of Logger3.
 */
object Logger3 {
    @JvmStatic
    fun getAppString(@StringRes resId: Int): String = AppUtils2.getAppString(resId)

    @JvmStatic
    fun getAppStringFormatted(@StringRes resId: Int, vararg formatArgs: Any): String =
        AppUtils2.getAppStringFormatted(resId, *formatArgs)

    @JvmStatic
    fun showToast(@StringRes resId: Int) = AppUtils2.showToast(resId)

    @JvmStatic
    fun showToastText(msg: Any?) = AppUtils2.showToastText(msg)

    @JvmStatic
    @JvmOverloads
    fun showIconToast(layoutInflater: LayoutInflater, @StringRes resId: Int, @DrawableRes drawableRes: Int, iconSize: Int = 0) =
        AppUtils2.showIconToast(layoutInflater, resId, drawableRes, iconSize)

    @JvmStatic
    fun showShortResourceToast(@StringRes resId: Int) = AppUtils2.showShortResourceToast(resId)

    @JvmStatic
    @JvmOverloads
    fun showResourceToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = AppUtils2.showResourceToast(resId, duration)

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) = AppUtils2.showKeyboard(context, view)

    @JvmStatic
    fun toFile(path: String): File = AppUtils2.toFile(path)

    @JvmStatic
    fun deleteDirectory(file: File) = AppUtils2.deleteDirectory(file)

    @JvmStatic
    fun isRtlSupported(): Boolean = AppUtils2.isRtlSupported()

    @JvmStatic
    fun isRtl(): Boolean = AppUtils2.isRtl()

    @JvmStatic
    fun canShowAds(context: Context): Boolean = galbetor.canShowAds(context)

    @JvmStatic
    fun getPrefixBeforeHash(name: String): String? = AppUtils2.getPrefixBeforeHash(name)

    @JvmStatic
    fun countVelrevelFiles(): IntArray = galbetor.countVelrevelFiles()

    @JvmStatic
    fun resetFirstRunFlag() = galbetor.resetFirstRunFlag()
}
