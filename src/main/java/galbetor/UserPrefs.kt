/*
 * Exposes user settings as properties delegated to SharedPreferences, each bound to a fixed key
 * and a default value.
 */
package galbetor

import android.content.SharedPreferences

class UserPrefs(preferences: SharedPreferences) {

    companion object

    var userName: String by stringPreference(preferences, "user_name", "")
    var userHead: Int by preferences.createIntPreference("user_head", 0)
    var showHelp: Boolean by booleanPreference(preferences, "show_help", true)
    var isFirst: Boolean by booleanPreference(preferences, "is_first", true)
    var isCameraAllowed: Boolean by booleanPreference(preferences, "camera_allowed", true)
}
