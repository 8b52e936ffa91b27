package galbetor

import android.content.SharedPreferences

/**
 * Creates a preference property delegate
 */
fun SharedPreferences.createIntPreference(
    name: String,
    defaultValue: Int
): kotlin.properties.ReadWriteProperty<Any, Int> = IntPreferenceDelegate(name, defaultValue, this@createIntPreference)
