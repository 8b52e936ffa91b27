/*
 * Holds three boolean download settings as mutable properties, each delegated to a key in the
 * given SharedPreferences with a default.
 */
package galbetor

import android.content.SharedPreferences

class DownloadPrefs(preferences: SharedPreferences) {
    /**
     * Defaults to false, while the other two settings default to true.
     */
    var wifiOnly by preferences.booleanPreference("wifi_only", false)
    var downloadGuide by preferences.booleanPreference("download_guide", true)
    var showDownloadDisclaimerDialog by preferences.booleanPreference("show_download_disclaimer_dialog", true)

    companion object
}
