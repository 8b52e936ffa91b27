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

    /**
     * Reads again what another process may have changed. The app's answers come from its own
     * package, so by default there is nothing to read again.
     */
    fun refresh() {}

    /** Whether launcher mode starts switched on for a new user; by default it waits to be chosen. */
    fun isEnabledByDefault(): Boolean = false

    /** Whether the app offers launcher mode at all. */
    fun isSupported(): Boolean = true

    /** Whether the launcher's desktop shows the app's weather line. */
    fun isVisible(): Boolean = true

    /** "B" turns on the unread-count badges on the launcher's icons (NotifierManager). */
    fun getNotifierScheme(): String = "B"

    /** Whether the launcher search opens its results in the app's own browser rather than a custom tab (SearchPresenter). */
    fun isUseInnerBrowser(): Boolean
}
