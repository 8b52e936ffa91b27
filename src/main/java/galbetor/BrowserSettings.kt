package galbetor

import android.content.SharedPreferences

class BrowserSettings(preferences: SharedPreferences) {

    /**
     * These keys name values already saved on the device. Renaming one drops the stored value and
     * falls back to the default.
     */
    var searchChoice by preferences.preferenceOf("search", -1)
    var searchUrl by preferences.asPreference("searchurl", GoogleSearchEngine3().defaultSearchUrl())
    var textReflowEnabled by preferences.booleanPreference("textreflow", false)
    var textSize by preferences.preferenceOf("textsize", 3)
    var userAgentChoice by preferences.preferenceOf("agentchoose", 1)
    var userAgentString by preferences.asPreference("userAgentString", "")

}
