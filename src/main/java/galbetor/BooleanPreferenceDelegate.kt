/*
 * Property delegate that reads a boolean from SharedPreferences under a fixed key, falling back to
 * default, and writes it back under the same key.
 */
package galbetor

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class BooleanPreferenceDelegate(
    private val key: String,
    private val default: Boolean,
    private val preferences: SharedPreferences,
) : ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return preferences.getBoolean(key, default)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // apply() commits the edit asynchronously, so the write is not on disk when this returns.
        return preferences.edit().putBoolean(key, value).apply()
    }
}
