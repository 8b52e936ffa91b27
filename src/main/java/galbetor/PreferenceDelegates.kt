package galbetor

import android.content.SharedPreferences

/**
 * Exposes a string preference stored under name, with defaultValue as the fallback.
 */
fun SharedPreferences.asPreference(name: String, defaultValue: String): PropertyDelegate2 = PrefStringDelegate(name, defaultValue, this)
