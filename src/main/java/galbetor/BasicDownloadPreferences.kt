/*
 * Exposes three boolean download settings stored in the given SharedPreferences, each read and
 * written through a booleanPreference delegate with a default.
 */
package galbetor

import android.content.SharedPreferences

class BasicDownloadPreferences(preferences: SharedPreferences) {
    var wifiOnly by preferences.booleanPreference("wifi_only", false)
    var downloadGuide by preferences.booleanPreference("download_guide", true)
    var showDownloadDisclaimerDialog by preferences.booleanPreference("show_download_disclaimer_dialog", true)

    companion object
}
