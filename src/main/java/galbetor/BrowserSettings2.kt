package galbetor

import android.content.SharedPreferences

/**
 * Each property reads and writes its key in the given preferences; the last argument is returned
 * while the key is unset.
 */
class BrowserSettings2(preferences: SharedPreferences) {
  var searchChoice by preferenceInt(preferences, "search", -1)
  var searchUrl by stringPref(
    preferences,
    "searchurl",
    GoogleSearchEngine3().queryUrl
  )
  var textReflowEnabled by booleanPreference(preferences, "textreflow", false)
  var textSize by preferenceInt(preferences, "textsize", 3)
  var userAgentChoice by preferenceInt(preferences, "agentchoose", 1)
  var userAgentString by stringPref(preferences, "userAgentString", "")
}
