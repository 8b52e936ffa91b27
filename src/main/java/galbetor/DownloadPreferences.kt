/*
 * Wraps SharedPreferences as four boolean download settings with defaults. The companion reads the
 * download guide flag from the network preferences file.
 */
package galbetor

import android.content.SharedPreferences

class DownloadPreferences(preferences: SharedPreferences) {
    var wifiOnly by preferences.booleanPreference("wifi_only", false)
    var downloadGuide by preferences.booleanPreference("download_guide", true)
    var downloadFirstGuide by preferences.booleanPreference("download_first_guide", true)
    var showDownloadDisclaimerDialog by preferences.booleanPreference("show_download_disclaimer_dialog", true)

    /**
     * Each call builds a new wrapper over "sp_browser_NetworkPreferences" in private mode (0), so
     * it returns whatever value is stored at that moment.
     */
    companion object {
        /** The add-shortcut guide is offered while the home's download guide is still on. */
        fun canShowAddShortCutGuide(): Boolean = DownloadPreferences(
            AppContext.getInstance().application.getSharedPreferences("sp_browser_NetworkPreferences", 0)
        ).downloadGuide
    }
}
