package galbetor

import android.content.SharedPreferences

/**
 * Each call builds a new delegate over this preferences file for name.
 */
fun SharedPreferences.intPreference(name: String, default: Int): PropertyDelegate2 {
    return IntPreferenceDelegate2(name, default, this)
}
