package com.calculator.velrevel.base

import android.content.Context
import android.content.SharedPreferences
import com.renrafen.lib.config.GlobalConfig

/**
 * A named SharedPreferences file of the app; subclasses give the file name.
 */
abstract class PreferenceStore {

    abstract fun getPreferenceName(): String

    protected fun prefs(): SharedPreferences =
        GlobalConfig.getInstance().globalContext.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)

    fun getBoolean(key: String, def: Boolean): Boolean = prefs().getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    fun getBoolean2(key: String, def: Boolean): Boolean = getBoolean(key, def)

    fun putBoolean2(key: String, value: Boolean) = putBoolean(key, value)
}
