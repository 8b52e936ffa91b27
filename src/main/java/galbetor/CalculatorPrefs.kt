/*
 * Keeps the calculator's settings in the preferences file named by getPrefsName, using the base
 * class's typed read and write helpers: theme, app version code, guide version, an inner-launcher
 * open counter and a first-start-ad flag. getLayoutMode checks for a saved theme. If there is
 * none, it picks one from the screen shape and saves it, so later calls return the saved value.
 */
package galbetor

import android.content.Context

class CalculatorPrefs : BaseSharedPrefs() {
    override fun getPrefsName(): String = "sp_cal.sp"


    /**
     * Falls back to "BASE" when nothing is saved. getLayoutMode passes "" so that it can tell an
     * unset theme apart.
     */
    fun getThemeOrDefault(defaultValue: String = "BASE"): String = getString3(KEY_THEME, defaultValue)

    fun getLayoutMode(context: Context): String{
        val theme = getThemeOrDefault("")
        return if (theme.isEmpty()) {
            // No stored theme yet: pick one from the screen's aspect ratio and remember it
            val metrics = context.resources.displayMetrics
            val width = metrics.widthPixels
            val height = metrics.heightPixels
            // Float division gives the portrait aspect ratio. For example, 1080x1920 gives about
            // 1.7778, which is 16:9 or wider and so chooses "G", while 1080x2340 gives about 2.17
            // and chooses "E".
            val ratio = height / width.toFloat()
            val targetTheme = if (ratio <= 1.7777778f) "G" else "E"
            setTheme(targetTheme)
            targetTheme
        } else {
            theme
        }
    }

    fun getOpenInnerLauncherCount(): Int = getInt2(KEY_OPEN_INNER_COUNT, 0)
    /**
     * Defaults to true until disableFirstStartAd writes false under the same literal key.
     */
    fun isNeedLoadFirstStartAd(): Boolean = getBoolean3("need_load_first_start_ad", true)
    fun setOpenInnerLauncherCount(count: Int) = putInt2(KEY_OPEN_INNER_COUNT, count)

    fun setTheme(theme: String) = putString2(KEY_THEME, theme)
    fun setAppVersionCode(versionCode: Int) = putInt2(KEY_APP_VERSION_CODE, versionCode)
    /** The version of the first-run guide that was shown. */
    fun setGuideVersion(version: Int) = putInt2(KEY_GUIDE_VERSION, version)
    fun disableFirstStartAd() = putBoolean2("need_load_first_start_ad", false)

    companion object {
        private const val KEY_THEME = "velrevel_calculator_theme"
        private const val KEY_APP_VERSION_CODE = "app_version_code"
        private const val KEY_GUIDE_VERSION = "guide_version"
        private const val KEY_OPEN_INNER_COUNT = "open_inner_launcher_count"
    }
}
