package com.app.ui.Splash

import android.content.Context

/**
 * First-run marker of the splash screen: the first call in an installation returns true and
 * records the start, every later call returns false.
 */
object Activity {

    private const val PREFS = "splash_first_run"
    private const val KEY_FIRST_RUN_TIME = "first_run_time"

    @JvmStatic
    fun isFirstRun(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.contains(KEY_FIRST_RUN_TIME)) return false
        prefs.edit().putLong(KEY_FIRST_RUN_TIME, System.currentTimeMillis()).apply()
        return true
    }
}
