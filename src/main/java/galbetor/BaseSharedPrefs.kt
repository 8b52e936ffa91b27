/*
 * App-wide typed SharedPreferences access. Subclasses name their file through getPrefsName, and
 * every helper goes through the open prefs() function, which a subclass may override to use other
 * storage. Writes use apply(), so they are asynchronous and their failures are not reported to the
 * caller.
 */
package galbetor

import android.content.Context
import android.content.SharedPreferences
import com.renrafen.lib.config.GlobalConfig

/**
 * Base class for app-wide SharedPreferences storage.
 */
abstract class BaseSharedPrefs {
    /**
     * Captured when the instance is built, so GlobalConfig's context must already be set before
     * any subclass is constructed.
     */
    protected val context: Context = GlobalConfig.getInstance().globalContext

    /**Each subclass must provide its own preference file name */
    abstract fun getPrefsName(): String

    /** Underlying SharedPreferences */
    protected open fun prefs(): SharedPreferences =
        context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)

    /** String methods */
    fun putString2(keyName: String, value: String) =
        prefs().edit().putString(keyName, value).apply()

    /**
     * The default is returned both for a missing key and for a null result, so the value is never
     * null.
     */
    fun getString3(keyName: String, default: String = "") =
        prefs().getString(keyName, default) ?: default

    /** Long methods */
    fun putLong2(keyName: String, value: Long) =
        prefs().edit().putLong(keyName, value).apply()

    /**
     * A missing key reads as 0L unless the caller passes another default.
     */
    fun getLong2(keyName: String, default: Long = 0L) =
        prefs().getLong(keyName, default)

    /** Int methods */
    fun putInt2(keyName: String, value: Int) =
        prefs().edit().putInt(keyName, value).apply()

    /**
     * A missing key reads as 0 by default, which is indistinguishable from a stored 0.
     */
    fun getInt2(keyName: String, default: Int = 0) =
        prefs().getInt(keyName, default)

    /** Boolean methods */
    fun putBoolean2(keyName: String, value: Boolean) =
        prefs().edit().putBoolean(keyName, value).apply()

    /**
     * A missing key reads as false by default.
     */
    fun getBoolean3(keyName: String, default: Boolean = false) =
        prefs().getBoolean(keyName, default)

    /** Remove a key */
    fun remove3(keyName: String) =
        prefs().edit().remove(keyName).apply()
}
