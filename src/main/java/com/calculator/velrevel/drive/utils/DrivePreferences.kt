/*
 * Stores booleans, ints and longs in the sp_drive preference file under keys suffixed with the
 * current valid Google account's id, so each account keeps separate values. Every accessor looks
 * the account up again on each call, then reads or writes through prefs().
 */
package com.calculator.velrevel.drive.utils

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.base.PreferenceStore

object DrivePreferences: PreferenceStore() {
    override fun getPreferenceName(): String = "sp_drive"

    /**
     * A getter, so prefs() is called on every use instead of being cached here.
     */
    private val preferences get() = prefs()

    fun getAccountBoolean(keyName: String, defaultValue: Boolean = false) : Boolean {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.instance)
        // Key is keyName followed by the account id, e.g. "last_backup_time" with id "42" gives
        // "last_backup_time42"; with no account the suffix is the text "null".
        return preferences.getBoolean("$keyName${account?.id}", defaultValue)
    }

    fun getAccountInt(keyName: String, defaultValue: Int = 0) : Int {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.instance)
        return preferences.getInt("$keyName${account?.id}", defaultValue)
    }

    fun putAccountBoolean(keyName: String, value: Boolean) {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.instance)
        preferences.edit().putBoolean("$keyName${account?.id}", value).apply()
    }

    fun getAccountLong(keyName: String, defaultValue: Long) : Long {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.instance)
        return preferences.getLong("$keyName${account?.id}", defaultValue)
    }

    fun putAccountInt(keyName: String, value: Int) {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.instance)
        preferences.edit().putInt("$keyName${account?.id}", value).apply()
    }

    fun putAccountLong(keyName: String, value: Long) {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.instance)
        preferences.edit().putLong("$keyName${account?.id}", value).apply()
    }
}
