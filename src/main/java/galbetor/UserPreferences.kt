/*
 * Exposes four user settings as properties delegated to SharedPreferences, each with a key and a
 * default used when nothing is stored.
 */
package galbetor

import android.content.SharedPreferences

class UserPreferences(preferences: SharedPreferences) {

    var userName by stringPreference(preferences, "user_name", "")
    var userHead by preferences.createIntPreference("user_head", 0)
    var showHelp by preferences.booleanPreference("show_help", true)
    var isFirst by preferences.booleanPreference("is_first", true)

    companion object
}
