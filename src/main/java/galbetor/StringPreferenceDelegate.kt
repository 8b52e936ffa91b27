/*
 * Lets a String property be backed by one SharedPreferences key given by name. Reading returns the
 * stored string or defaultValue, and assigning writes with apply(). thisRef and the property
 * itself are ignored.
 */
package galbetor

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class StringPreferenceDelegate(private val name : String,
                                        private val defaultValue : String,
                                        private val preferences : SharedPreferences) : ReadWriteProperty<Any, String> {
    override fun getValue(thisRef : Any, property : KProperty<*>) : String {
        // getString returns the non-null defaultValue when the key is absent, so the !! assertion
        // holds unless a null is stored under the key.
        return preferences.getString(name, defaultValue)!!
    }
    
    override fun setValue(thisRef : Any, property : KProperty<*>, value : String) {
        preferences.edit().putString(name, value).apply()
    }
}
