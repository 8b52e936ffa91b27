package galbetor

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty

/**
 * Property delegates over a SharedPreferences file: reads give the stored value or the default,
 * writes apply() the new value.
 */
fun booleanPreference(
    preferences: SharedPreferences, name: String, defaultValue: Boolean
): ReadWriteProperty<Any, Boolean> = BooleanPreferenceDelegate(name, defaultValue, preferences)

@JvmName("booleanPreferenceOf")
fun SharedPreferences.booleanPreference(name: String, defaultValue: Boolean): ReadWriteProperty<Any, Boolean> =
    BooleanPreferenceDelegate(name, defaultValue, this)

fun stringPreference(
    preferences: SharedPreferences, name: String, defaultValue: String
): ReadWriteProperty<Any, String> = StringPreferenceDelegate(name, defaultValue, preferences)
