/*
 * Keeps typed settings in one private SharedPreferences file named "app_prefs", plus whole objects
 * stored as Gson JSON strings. The file is opened lazily, from the context GlobalConfig holds, on
 * first use. Setters save in the background unless commit is true, in which case they write at
 * once and return whether the write succeeded.
 */
package galbetor

import android.content.Context
import android.content.SharedPreferences
import com.renrafen.lib.config.GlobalConfig
import com.google.gson.Gson

object AppPreferences {

    private val prefs: SharedPreferences by lazy {
        GlobalConfig.getInstance().globalContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun getLong(key: String, defValue: Long = 0L): Long = prefs.getLong(key, defValue)

    /**
     * Falls back to "" when the lookup itself yields null, so callers always get a non-null
     * String.
     */
    fun getString(key: String, defValue: String = ""): String = prefs.getString(key, defValue) ?: ""

    fun putObject(keyName: String, obj: Any?) {
        prefs.edit().apply {
            // A null obj is stored as the JSON text "null" rather than removing the key.
            putString(keyName, Gson().toJson(obj)).apply()
        }
    }

    fun putBoolean(key: String, value: Boolean, commit: Boolean = false): Boolean {
        val editor = prefs.edit().putBoolean(key, value)
        if (commit) return editor.commit()
        editor.apply()
        // With apply the result is always true because the write has only been queued, not
        // confirmed on disk.
        return true
    }

    fun putLong(key: String, value: Long, commit: Boolean = false): Boolean {
        val editor = prefs.edit().putLong(key, value)
        if (commit) return editor.commit()
        editor.apply()
        return true
    }

    fun putString(key: String, value: String, commit: Boolean = false): Boolean {
        val edit = prefs.edit().putString(key, value)
        if (commit) return edit.commit()
        edit.apply()
        return true
    }

}
