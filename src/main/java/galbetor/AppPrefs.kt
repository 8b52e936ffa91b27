/*
 * Stores app settings in one private SharedPreferences file. The file is opened lazily on first
 * use from the context held by GlobalConfig, so that context must be set before any read or write.
 * Getters return the caller's default for missing keys, and the put methods either queue the write
 * or commit it synchronously.
 */
package galbetor

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.renrafen.lib.config.GlobalConfig
import com.google.gson.Gson

object AppPrefs {
    private val prefs: SharedPreferences by lazy {
        createPrefs()
    }

    private fun createPrefs(): SharedPreferences {
        val context = GlobalConfig.getInstance().globalContext
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    /**
     * With sync true, the call blocks and returns commit's success flag. Otherwise apply queues
     * the write and true is returned even if the later disk write fails.
     */
    fun putBoolean3(key: String, value: Boolean, sync: Boolean = false): Boolean {
        val editor = prefs.edit().putBoolean(key, value)
        return if (sync) editor.commit() else {
            editor.apply()
            true
        }
    }

    fun getBoolean4(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun getLong3(key: String, defaultValue: Long = 0L): Long {
        return prefs.getLong(key, defaultValue)
    }

    fun getString4(key: String, defValue: String = ""): String {
        // orEmpty turns a null stored value into an empty string, so callers never receive null.
        return prefs.getString(key, defValue).orEmpty()
    }

    fun putJson(keyName: String, value: Any?) {
        // The edit extension applies asynchronously, and Gson writes the text null when value is
        // null.
        prefs.edit {
            val jsonString = Gson().toJson(value)
            putString(keyName, jsonString)
        }
    }

    fun putLong3(key: String, value: Long, sync: Boolean = false): Boolean {
        val editor = prefs.edit().putLong(key, value)
        return if (sync) editor.commit() else {
            editor.apply()
            true
        }
    }

    fun putString3(key: String, value: String, sync: Boolean = false): Boolean {
        val editor = prefs.edit().putString(key, value)
        return if (sync) editor.commit() else {
            editor.apply()
            true
        }
    }
}
