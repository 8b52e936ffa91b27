package galbetor

import android.content.SharedPreferences
import kotlin.reflect.KProperty

private class IntPreferenceDelegate(
    private val name: String,
    private val defaultValue: Int,
    private val preferences: SharedPreferences
) : PropertyDelegate2 {
    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        // Returns defaultValue when the key is absent.
        return preferences.getInt(name, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        // apply() writes to disk asynchronously, while later reads already see the new value in
        // memory.
        preferences.edit().putInt(name, value).apply()
    }
}
