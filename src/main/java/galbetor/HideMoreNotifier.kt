package galbetor

import android.content.Context
import com.calculator.velrevel.VelreVelApplication

/**
 * Record of the Hide More updates sent to the receiver: the package and the time of the last
 * one, kept in preferences so the record survives a broadcast that is never delivered.
 */
object HideMoreNotifier {
    private const val PREFS = "hide_more_notifier"

    @JvmStatic
    fun record(pkgName: String) {
        VelreVelApplication.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("last_package", pkgName)
            .putLong("last_time", System.currentTimeMillis())
            .apply()
    }
}
