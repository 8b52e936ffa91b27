/*
 * Stores the drive feature's settings through AppPreferences under the name sp_drive. The methods
 * ending in 2 read and write values per account. Each one appends the current Google account id to
 * the key, looking the account up again on every call.
 */
package com.calculator.velrevel.drive.utils

import com.calculator.velrevel.VelreVelApplication
import galbetor.AppPreferences

// Keys are suffixed with the id of the signed-in Google account.
object DriveSettings: AppPreferences() {
    /**
     * Supplies the preferences name that AppPreferences uses for prefs.
     */
    override val preferencesName: String
        get() = "sp_drive"

    fun getBoolean2(keyName: String, defaultValue: Boolean = false): Boolean {
        // For example, key backup_on with account id 42 becomes backup_on42. With no account, ?.id
        // yields null, so the key ends in the text null.
        return prefs.getBoolean(keyName + GoogleLoginHelper.getAccountWithScopes(VelreVelApplication.getContext())?.id, defaultValue)
    }
    fun putBoolean2(keyName: String, defaultValue: Boolean) {
        // The parameter named defaultValue is the value stored. apply updates memory at once and
        // writes to disk in the background.
        prefs.edit().putBoolean(keyName + GoogleLoginHelper.getAccountWithScopes(VelreVelApplication.getContext())?.id, defaultValue).apply()
    }
    /**
     * A key must be read with the type it was written with; SharedPreferences throws
     * ClassCastException on a mismatch.
     */
    fun getLong2(keyName: String, defaultValue: Long): Long {
        return prefs.getLong(keyName + GoogleLoginHelper.getAccountWithScopes(VelreVelApplication.getContext())?.id, defaultValue)
    }
    fun putInt2(keyName: String, defaultValue: Int) {
        prefs.edit().putInt(keyName + GoogleLoginHelper.getAccountWithScopes(VelreVelApplication.getContext())?.id, defaultValue).apply()
    }
    fun getInt2(keyName: String, defaultValue: Int = 0): Int {
        return prefs.getInt(keyName + GoogleLoginHelper.getAccountWithScopes(VelreVelApplication.getContext())?.id, defaultValue)
    }
    fun putLong2(keyName: String, defaultValue: Long) {
        prefs.edit().putLong(keyName + GoogleLoginHelper.getAccountWithScopes(VelreVelApplication.getContext())?.id, defaultValue).apply()
    }

}
