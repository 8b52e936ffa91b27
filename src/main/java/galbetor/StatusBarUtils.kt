package galbetor

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The status bar colour of an activity, from a colour resource. */
object StatusBarUtils {
    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int) {
        activity.window?.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /** The status bar of the fragment's activity; nothing while it is detached. */
    @JvmStatic
    fun setStatusBarColor(fragment: Fragment, @ColorRes colorRes: Int) {
        fragment.activity?.let { setStatusBarColor(it, colorRes) }
    }

    @JvmStatic
    fun setColor(activity: Activity, @ColorRes colorRes: Int) = setStatusBarColor(activity, colorRes)
}
