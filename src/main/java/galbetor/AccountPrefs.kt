/*
 * Stores booleans, ints and longs in the private "sp_drive" preferences file, with each key
 * suffixed by the id of the account that GoogleLoginHelper.getValidAccount returns, so each
 * signed-in account keeps its own copy of a setting. Every read and write looks up the account
 * again at call time, so switching accounts changes which stored value a key resolves to. The
 * numbered methods do the work, and the plain-named ones at the end forward to them.
 */
package galbetor

import android.content.Context
import android.content.SharedPreferences
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.utils.GoogleLoginHelper

/**
 * 键名后拼接当前Google账号id的sp
 */
object AccountPrefs {
    fun getPrefsName(): String = "sp_drive"

    /**
     * A getter rather than a stored field, so the file is fetched through the application context
     * on every access.
     */
    val prefs: SharedPreferences
        get() = VelreVelApplication.appContext.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
    
    fun getBoolean6(
        keyName : String,
        defaultValue : Boolean = false) : Boolean {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        // The suffix comes from string concatenation. Key "sync" with account id "42" reads
        // "sync42". With no valid account, account?.id is null and Kotlin appends "null", giving
        // "syncnull". That key is shared by every signed-out state.
        return prefs.getBoolean(keyName + account?.id, defaultValue)
    }
    
    fun getInt3(keyName : String,
        defaultValue : Int = 0) : Int {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        return prefs.getInt(keyName + account?.id, defaultValue)
    }
    
    fun putLong5(keyName : String, value : Long) {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        // apply() updates the in-memory map at once and writes to disk asynchronously, so a
        // getLong5 call straight after this one already sees the new value.
        prefs.edit().putLong(keyName + account?.id, value).apply()
    }
    
    fun getLong5(keyName : String, defaultValue : Long) : Long {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        return prefs.getLong(keyName + account?.id, defaultValue)
    }
    
    fun putBoolean5(keyName : String, value : Boolean) {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        prefs.edit().putBoolean(keyName + account?.id, value).apply()
    }
    
    fun putInt3(keyName : String, value : Int) {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        prefs.edit().putInt(keyName + account?.id, value).apply()
    }
    
    // The names the callers use for the same account-keyed reads and writes.
    fun getBoolean(keyName: String, defaultValue: Boolean = false) = getBoolean6(keyName, defaultValue)
    fun getBoolean3(keyName: String, defaultValue: Boolean = false) = getBoolean6(keyName, defaultValue)
    fun getBooleanValue(keyName: String, defaultValue: Boolean = false) = getBoolean6(keyName, defaultValue)
    fun readBoolean(keyName: String, defaultValue: Boolean = false) = getBoolean6(keyName, defaultValue)
    fun putBoolean(keyName: String, value: Boolean) = putBoolean5(keyName, value)
    fun putBoolean2(keyName: String, value: Boolean) = putBoolean5(keyName, value)
    fun getInt(keyName: String, defaultValue: Int = 0) = getInt3(keyName, defaultValue)
    fun getLong(keyName: String, defaultValue: Long = 0L) = getLong5(keyName, defaultValue)
    fun getLongValue(keyName: String, defaultValue: Long = 0L) = getLong5(keyName, defaultValue)
    fun putLong(keyName: String, value: Long) = putLong5(keyName, value)
}
