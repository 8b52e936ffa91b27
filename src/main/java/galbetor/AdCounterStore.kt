/*
 * Counts ad clicks and impressions in a private SharedPreferences file, each as a per-day counter
 * and as a lifetime counter. The daily counters store "time,count" strings and restart at 1 when
 * the stored time falls on a different day. The lifetime counters are plain longs. Every function
 * here records one more event, so each call counts an event rather than just reading a value.
 */
package galbetor

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.content.edit

abstract class AdCounterStore {
    companion object {
        private const val KEY_CLICK_DATE = "ad_click_count_current_day"
        private const val KEY_CLICK_IN_LIFE = "ad_click_count_4_in_life"
        private const val KEY_IMPRESSION_DATE = "ad_impression_count_current_day"
        private const val KEY_IMPRESSION_IN_LIFE = "ad_impression_count_4_in_life"

        private fun getPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences("preference_lib_ad_track", Context.MODE_PRIVATE)
        }

        /**
         * Each call adds one and returns the new count. Example: a stored "t,4" with t today
         * writes "now,5" and returns 5; with t on an earlier day it writes "now,1" and returns 1.
         * The time is rewritten on every call, so the day compared is the day of the latest event.
         * A stored value not in this form makes toLong or parts[1] throw.
         */
        fun getClickCountToday(context: Context): Long {
            val prefs = getPrefs(context)
            val value = prefs.getString(KEY_CLICK_DATE, "")
            if (TextUtils.isEmpty(value)) {
                // commit = false saves with apply, which writes to disk in the background; the
                // in-memory value is already updated when this returns.
                prefs.edit(commit = false) { putString(KEY_CLICK_DATE, "${System.currentTimeMillis()},1") }
                return 1L
            }

            val parts = value!!.split(",")
            val lastTime = parts[0].toLong()
            val currentTime = System.currentTimeMillis()
            if (AppUtils.isSameDay(lastTime, currentTime)) {
                val count = parts[1].toLong()
                prefs.edit(commit = false) { putString(KEY_CLICK_DATE, "${currentTime},${count + 1}") }
                return count + 1
            }

            prefs.edit(commit = false) { putString(KEY_CLICK_DATE, "${currentTime},1") }
            return 1L
        }

        fun incrementClickCountInLife(context: Context): Long {
            val prefs = getPrefs(context)
            // Starts from 0 when the key is missing, so the first call returns 1.
            val count = prefs.getLong(KEY_CLICK_IN_LIFE, 0L) + 1
            prefs.edit(commit = false) { putLong(KEY_CLICK_IN_LIFE, count) }
            return count
        }

        /**
         * Follows the same rules as getClickCountToday, under its own key.
         */
        fun getImpressionCountToday(context: Context): Long {
            val prefs = getPrefs(context)
            val value = prefs.getString(KEY_IMPRESSION_DATE, "")
            if (TextUtils.isEmpty(value)) {
                prefs.edit(commit = false) { putString(KEY_IMPRESSION_DATE, "${System.currentTimeMillis()},1") }
                return 1L
            }

            val parts = value!!.split(",")
            val lastTime = parts[0].toLong()
            val currentTime = System.currentTimeMillis()
            if (AppUtils.isSameDay(lastTime, currentTime)) {
                val count = parts[1].toLong()
                prefs.edit(commit = false) { putString(KEY_IMPRESSION_DATE, "${currentTime},${count + 1}") }
                return count + 1
            }

            prefs.edit(commit = false) { putString(KEY_IMPRESSION_DATE, "${currentTime},1") }
            return 1L
        }

        fun incrementImpressionCountInLife(context: Context): Long {
            val prefs = getPrefs(context)
            val count = prefs.getLong(KEY_IMPRESSION_IN_LIFE, 0L) + 1
            prefs.edit(commit = false) { putLong(KEY_IMPRESSION_IN_LIFE, count) }
            return count
        }
    }
}
