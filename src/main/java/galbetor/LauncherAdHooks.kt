package galbetor

import android.content.Context

/**
 * What the app tells the launcher library about itself; LauncherApplication.init takes it and
 * hands it out through getLauncherConfig().
 */
interface LauncherAdHooks {
    /** The app's name as the launcher shows it. */
    fun getLabel(context: Context): String

    /** The class of the activity that the home screen starts, for its icon's badge. */
    fun getLauncherActivityClassName(context: Context): String?
}
