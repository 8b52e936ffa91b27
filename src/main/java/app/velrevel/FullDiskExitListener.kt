package app.velrevel

import android.app.Activity
import android.view.View

/**
 * Close button of the "storage full" screen: with no space the app cannot work, so the whole task
 * is closed rather than only this screen.
 */
class FullDiskExitListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finishAffinity()
    }
}
