package galbetor

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings as AndroidSettings

/**
 * Process-wide state of this app's home-screen (launcher) mode, and the actions on it: enabling
 * the launcher activity and opening the system's default-home settings.
 */
object LauncherConfig {
    /** The launcher activity whose enabled state makes this app selectable as home. */
    private const val LAUNCHER_ACTIVITY = "com.android.launcher3.Launcher"

    @JvmField var isNetworkOk: Boolean = true
    @JvmField var forceDefaultLauncher: Boolean = false
    @JvmField var hideMoreEnabled: Boolean = false
    @JvmField var launchedFromSplash: Boolean = false
    @JvmField var isFromOurLauncher: Boolean = false
    @JvmField var isFromLauncher: Boolean = true
    @JvmField var mPackageName: String = ""
    @JvmField var isAppLaunchSupported: Boolean = false
    @JvmField var setDefaultClicked: Boolean = false
    @JvmField var isDefaultHome: Boolean = false
    @JvmField var hasClickedSetDefault: Boolean = false
    @JvmField var miuiBugRestartEnabled: Boolean = false

    @JvmStatic
    val instance: LauncherConfig
        get() = this

    /**
     * The default-launcher switch as its callers use it (each right after the user chose to set or
     * change the home app): offers this app as home and opens the system's default-home settings;
     * [needLock] as in [openSetDefault]. It used to disable the launcher activity, which left the
     * app out of the very list the user was sent to.
     */
    @JvmStatic
    fun setLauncherEnabled(context: Context, needLock: Boolean) = openSetDefault(context, needLock)

    /**
     * Opens the system's default home settings, so the user can choose this app as home; the
     * launcher activity (disabled until launcher mode is first asked for) is enabled first, so the
     * app is offered there. With [needLock] false the calling activity does not ask for the
     * password on its return.
     */
    @JvmStatic
    fun openSetDefault(context: Context, needLock: Boolean) {
        try {
            context.packageManager.setComponentEnabledSetting(ComponentName(context.packageName, LAUNCHER_ACTIVITY),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        } catch (e: Exception) {
            // No such component in this build.
            e.printStackTrace()
        }
        setNeedLock(context, needLock)
        val intent = Intent(AndroidSettings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            try {
                context.startActivity(Intent(AndroidSettings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (ignored: Exception) {
            }
        }
    }

    @JvmStatic
    fun openLauncherSetting(context: Context, needLock: Boolean) = openSetDefault(context, needLock)

    /** Sets the needLock flag of the activity behind [context]; other contexts have none. */
    @JvmStatic
    fun setNeedLock(context: Context, needLock: Boolean) {
        (context as? Activity)?.setNeedLock(needLock)
    }

    object Settings {
        @JvmStatic
        fun setEnabled(context: Context, needLock: Boolean) = setLauncherEnabled(context, needLock)
    }
}
