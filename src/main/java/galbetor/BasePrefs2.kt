package galbetor

import android.content.Context
import android.content.SharedPreferences
import com.renrafen.lib.config.GlobalConfig

/**
 * Base of small preference stores: each subclass names its file (applyWindowLayout) and reads and
 * writes typed values in it. Writes use apply(); reads see the new value at once.
 */
abstract class BasePrefs2 {

    /** The name of this store's preference file. */
    abstract fun applyWindowLayout(): String

    protected fun prefs(): SharedPreferences =
        GlobalConfig.getInstance().globalContext.getSharedPreferences(applyWindowLayout(), Context.MODE_PRIVATE)

    fun getBoolean4(key: String, defValue: Boolean): Boolean = prefs().getBoolean(key, defValue)

    fun getBoolean(key: String, defValue: Boolean = false): Boolean = prefs().getBoolean(key, defValue)

    fun putBoolean4(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    fun getInt1(key: String, defValue: Int): Int = prefs().getInt(key, defValue)

    fun putInt1(key: String, value: Int) = prefs().edit().putInt(key, value).apply()

    fun getLong3(key: String, defValue: Long): Long = prefs().getLong(key, defValue)

    fun getLong(key: String, defValue: Long = 0L): Long = prefs().getLong(key, defValue)

    fun putLong4(key: String, value: Long) = prefs().edit().putLong(key, value).apply()

    fun getString1(key: String, defaultValue: String): String = prefs().getString(key, defaultValue) ?: defaultValue

    fun putString1(key: String, value: String) = prefs().edit().putString(key, value).apply()
}
