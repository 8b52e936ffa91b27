package galbetor

import android.app.Activity
import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity

/** Opens the first-start guide: the security setup in its guide mode, which ends on the vault home. */
object GuidePage {
    fun start(activity: Activity) {
        // Routing runs off the main thread, so the screen is started from the UI thread.
        activity.runOnUiThread {
            SetSecurityActivity.start(activity, SelectPwdSecurityFrom.GUIDE)
        }
    }
}
