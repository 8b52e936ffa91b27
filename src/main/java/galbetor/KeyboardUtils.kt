package galbetor

import android.content.Context
import android.view.View

/** The soft keyboard: shown for a view, or hidden from its window. */
object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) = AppUtils2.hideKeyboard(context, view)

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) = AppUtils2.showKeyboard(context, view)
}
