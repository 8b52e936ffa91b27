package galbetor

import android.content.SharedPreferences

/**
 * Creates a preference property delegate
 */
fun SharedPreferences.createIntPreference(
    name: String,
    defaultValue: Int
): PropertyDelegate2 = IntPreferenceDelegate(name, defaultValue, this@createIntPreference)
