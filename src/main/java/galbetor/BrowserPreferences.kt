/*
 * Maps browser settings onto keys in the given SharedPreferences through property delegates, each
 * with a key and a default value.
 */
package galbetor

import android.content.SharedPreferences

class BrowserPreferences(preferences: SharedPreferences) {
    private var textReflowEnabled by booleanPreference(preferences, "textreflow", false)
    private var userAgentString by stringPreference(preferences, "userAgentString", "")
    private var userAgentChoice by preferences.createIntPreference( "agentchoose", 1)
    /**
     * Other classes can read searchUrl, but only this class can assign it.
     */
    var searchUrl by stringPreference(preferences, "searchurl", GoogleSearchEngine2().queryUrl)
        private set
    var searchChoice by preferences.createIntPreference( "search", -1)
    private var textSize by preferences.createIntPreference( "textsize", 3)
}
