package galbetor

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import java.io.File

/**
 * The app's toast, keyboard and RTL helpers and file deletion, under the names
 * these callers use.
 */
object AppUiUtils {
    /** The app's toast layout with an icon; a plain toast while the fragment is not added. */
    @JvmStatic
    @JvmOverloads
    fun showToast(fragment: Fragment, @StringRes resId: Int, @DrawableRes drawableRes: Int = 0) =
        showFragmentSuccessToast(fragment, resId, drawableRes)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun showToast(fragment: Fragment, @StringRes resId: Int, @DrawableRes drawableRes: Int, mask: Int, marker: Any?) =
        showFragmentSuccessToast(fragment, resId, drawableRes)

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) = AppUtils2.hideKeyboard(context, view)

    @JvmStatic
    fun isRtlEnabled(): Boolean = AppUtils2.isRtlSupported()

    /** Deletes a file, or a directory with everything in it. */
    @JvmStatic
    fun deleteFile(file: File): Boolean = file.deleteRecursively()
}
