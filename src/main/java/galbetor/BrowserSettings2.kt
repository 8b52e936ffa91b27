/*
 * Exposes browser settings as read-write properties delegated to the given SharedPreferences, each
 * under a fixed key with a default.
 */
package galbetor

import android.content.SharedPreferences

class BrowserSettings2(preferences: SharedPreferences) {
  var searchChoice by preferences.createIntPreference("search", -1)
  /**
   * Defaults to the queryUrl of a newly built GoogleSearchEngine3.
   */
  var searchUrl by stringPreference(
    preferences,
    "searchurl",
    GoogleSearchEngine3().queryUrl
  )
  var textReflowEnabled by booleanPreference(preferences, "textreflow", false)
  var textSize by preferences.createIntPreference("textsize", 3)
  var userAgentChoice by preferences.createIntPreference("agentchoose", 1)
  var userAgentString by stringPreference(preferences, "userAgentString", "")
}
