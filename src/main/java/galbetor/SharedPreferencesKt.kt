/*
 * Returns a read-write String property delegate over this SharedPreferences, built by
 * StringPreferenceDelegate.
 */
package galbetor

import android.content.SharedPreferences

fun SharedPreferences.stringPreference(
    name: String, defaultValue: String
): kotlin.properties.ReadWriteProperty<Any, String> {
    return StringPreferenceDelegate(name, defaultValue, this)
}
