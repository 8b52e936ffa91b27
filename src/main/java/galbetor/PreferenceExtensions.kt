/*
 * Exposes the Int stored under name in these SharedPreferences, falling back to default, as a
 * delegated property.
 */
package galbetor

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty

fun SharedPreferences.intPreference(name: String, default: Int): ReadWriteProperty<Any, Int> {
    return IntPreferenceDelegate2(name, default, this)
}
