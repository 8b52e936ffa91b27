/*
 * Exposes four boolean settings as read-write properties, each delegated through booleanPreference
 * to its own key in the given SharedPreferences. wifiOnly defaults to false and the other three
 * default to true.
 */
package galbetor

import android.content.SharedPreferences

class SettingsPreferences(
    preferences: SharedPreferences,
) {
    var wifiOnly by booleanPreference(preferences, "wifi_only", false)
    var downloadGuide by booleanPreference(preferences, "download_guide", true)
    var downloadFirstGuide by booleanPreference(preferences, "download_first_guide", true)
    var showDownloadDisclaimerDialog by booleanPreference(
        preferences,
        "show_download_disclaimer_dialog",
        true,
    )

    companion object
}
