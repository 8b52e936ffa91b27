/*
 * Exposes four user settings as properties whose reads and writes go through delegates bound to
 * one SharedPreferences instance, each with its own key and default.
 */
package com.calculator.velrevel.transfer.util

import galbetor.booleanPreference
import galbetor.intPreference
import galbetor.stringPreference
import android.content.SharedPreferences

class UserSettings(preferences: SharedPreferences) {

    var userName: String by stringPreference(preferences, "user_name", "")
    var userHead: Int by preferences.intPreference("user_head", 0)
    /**
     * This flag and the next are both given true as their default.
     */
    var showHelp: Boolean by preferences.booleanPreference("show_help", true)
    var isFirst: Boolean by preferences.booleanPreference("is_first", true)
}
