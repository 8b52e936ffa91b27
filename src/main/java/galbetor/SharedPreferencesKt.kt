package galbetor

import android.content.SharedPreferences

/**
 * Binds the delegate to this preferences object, key name and defaultValue.
 */
fun SharedPreferences.stringPreference(
    name: String, defaultValue: String
): PropertyDelegate2 {
    return StringPreferenceDelegate(name, defaultValue, this)
}
