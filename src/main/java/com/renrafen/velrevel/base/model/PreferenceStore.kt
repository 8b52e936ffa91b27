package com.renrafen.velrevel.base.model

import android.content.Context
import android.content.SharedPreferences
import com.renrafen.lib.config.GlobalConfig

/**
 * A named preference file of the app, opened on the application context GlobalConfig holds.
 */
abstract class PreferenceStore {

    abstract fun getPreferenceName(): String

    private val prefs: SharedPreferences by lazy {
        GlobalConfig.getInstance().globalContext
            .getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
    }

    fun getString(key: String, def: String): String = prefs.getString(key, def) ?: def

    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun contains(key: String): Boolean = prefs.contains(key)

    fun remove(key: String) = prefs.edit().remove(key).apply()
}
