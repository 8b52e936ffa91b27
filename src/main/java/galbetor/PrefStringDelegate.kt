/*
 * Backs a String property with the SharedPreferences entry under name. Reads return defaultValue
 * when the key is absent, and writes are saved asynchronously through apply.
 */
package galbetor

import android.content.SharedPreferences
import kotlin.reflect.KProperty

private class PrefStringDelegate(private val name: String, private val defaultValue: String, private val preferences: SharedPreferences) : PropertyDelegate<String> {
    @Suppress("OVERRIDE_BY_INLINE")
    override inline fun getValue(thisRef: Any, property: KProperty<*>): String {
        return preferences.getString(name, defaultValue)!!
    }

    override inline fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        preferences.edit().putString(name, value).apply()
    }
}
