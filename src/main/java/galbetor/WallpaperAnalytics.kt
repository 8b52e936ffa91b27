/*
 * Sends wallpaper events through AnalyticsManager, using WallpaperTrackPrefs so a page view can
 * add a one-time first-open event.
 */
package galbetor

import com.calculator.velrevel.wallpaper.data.Wallpaper
import java.util.HashMap

object WallpaperAnalytics {

    private val analytics = WallpaperTrackPrefs()

    fun trackPageView() {
        AnalyticsManager.sendEventSimple("wallpaper_pv")
        if (analytics.isFirstOpen()){
            // Marked before sending, so a later page view finds isFirstOpen already handled.
            analytics.markFirstOpenHandled()
            AnalyticsManager.sendEventSimple("wallpaper_first_open")
        }
    }

    fun trackWallpaperSelect(wallpaper: Wallpaper) {
        val params = HashMap<String, String>()
        // itemType 1001 reports custom; for other wallpapers the selected one reports in_use
        // instead of its id.
        when (wallpaper.itemType) {
            1001 -> params["wallpaper"] = "custom"
            else -> {
                if (wallpaper.selected) {
                    params["wallpaper"] = "in_use"
                } else {
                    params["wallpaper"] = wallpaper.id.toString()
                }
            }
        }
        AnalyticsManager.sendEventNoFlag("wallpaper_select", params)
    }

    fun trackWallpaperSet(wallpaper: Wallpaper, from: String = "wallpaper") {
        val params = HashMap<String, String>()
        // Tests sourceType rather than itemType, so a wallpaper reported as custom on select may
        // be reported by id here.
        if (wallpaper.sourceType == 2002) {
            params["wallpaper"] = "custom"
        } else {
            params["wallpaper"] = wallpaper.id.toString()
        }
        // Callers that omit from are reported with the default wallpaper.
        params["from"] = from
        AnalyticsManager.sendEventNoFlag("set_wallpaper_success", params)
    }
}
