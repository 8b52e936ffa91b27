/*
 * Exposes browser options as properties delegated to preference helpers built on the given
 * SharedPreferences, each bound to a string key and holding a default value.
 */
package galbetor

import android.content.SharedPreferences

class BrowserSettings(preferences: SharedPreferences) {

    var searchChoice by preferences.createIntPreference("search", -1)
    var searchUrl by preferences.stringPreference("searchurl", GoogleSearchEngine3().queryUrl)
    var textReflowEnabled by preferences.booleanPreference("textreflow", false)
    var textSize by preferences.createIntPreference("textsize", 3)
    var userAgentChoice by preferences.createIntPreference("agentchoose", 1)
    var userAgentString by preferences.stringPreference("userAgentString", "")

}
