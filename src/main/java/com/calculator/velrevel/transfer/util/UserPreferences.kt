/*
 * Exposes four settings over the given SharedPreferences, each property passing its reads and
 * writes to a delegate built with a key from the companion object and a default value.
 */
package com.calculator.velrevel.transfer.util

import galbetor.booleanPreference
import galbetor.createIntPreference
import galbetor.stringPreference
import android.content.SharedPreferences

class UserPreferences(preferences: SharedPreferences) {

    var userName: String by stringPreference(preferences, PREFERENCE_USER_NAME, "")

    var userHead: Int by preferences.createIntPreference(PREFERENCE_USER_HEAD, 0)

    var showHelp: Boolean by preferences.booleanPreference(PREFERENCE_SHOW_HELP, true)

    var isFirst: Boolean by preferences.booleanPreference(PREFERENCE_IS_FIRST, true)

    companion object {
        // These keys are private, so any other code that reads these entries must repeat the same
        // strings.
        private const val PREFERENCE_USER_NAME = "user_name"
        private const val PREFERENCE_USER_HEAD = "user_head"
        private const val PREFERENCE_SHOW_HELP = "show_help"
        private const val PREFERENCE_IS_FIRST = "is_first"
    }
}
