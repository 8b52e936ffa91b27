/*
 * Typed get and put helpers over a private SharedPreferences file named by each subclass, fetched
 * through AppContext on every call.
 */
package galbetor

import android.content.Context
import android.content.SharedPreferences

abstract class BasePreferences {
    abstract val prefsName: String

    /**
     * Looked up on every call, so prefsName must be valid whenever a helper runs.
     */
    protected fun prefs(): SharedPreferences =
        AppContext.instance.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * The elvis keeps the result non-null for Kotlin callers.
     */
    fun getString5(keyName: String, default: String) =
        prefs().getString(keyName, default) ?: default

    /**
     * apply() writes asynchronously.
     */
    fun putBoolean4(keyName: String, value: Boolean) =
        prefs().edit().putBoolean(keyName, value).apply()

    fun getBoolean5(keyName: String, default: Boolean) =
        prefs().getBoolean(keyName, default)

    fun putLong4(keyName: String, value: Long) =
        prefs().edit().putLong(keyName, value).apply()

    fun getLong4(keyName: String, default: Long) =
        prefs().getLong(keyName, default)
}
