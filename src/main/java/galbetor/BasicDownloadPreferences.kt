package galbetor

import android.content.SharedPreferences

/**
 * Uses the same keys as DownloadPreferences, except download_first_guide.
 */
class BasicDownloadPreferences(preferences: SharedPreferences) {
    var wifiOnly by preferences.booleanSetting("wifi_only", false)
    var downloadGuide by preferences.booleanSetting("download_guide", true)
    var showDownloadDisclaimerDialog by preferences.booleanSetting("show_download_disclaimer_dialog", true)

    companion object
}
