/*
 * Keeps persistent impression and click counters for ad tracking in the private SharedPreferences
 * file "preference_lib_ad_track". Each update method reads the stored value, increments it, writes
 * it back with apply() and returns the new count, so calling it is itself the increment. Lifetime
 * counters are plain longs. Daily counters are strings that pair the last update time with a
 * count, and they restart at 1 when Utils.isTheSameDay rejects the stored time.
 */
package com.dorroto.sdk.amberadsdk.track

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.dorroto.sdk.amberadsdk.utils.Utils

/**
 * The private constructor leaves every member in the companion, so the class is only used through
 * static-style calls.
 */
class TrackPreference private constructor() {


    companion object {
        private fun getSP(context: Context): SharedPreferences {
            return context.getSharedPreferences("preference_lib_ad_track", Context.MODE_PRIVATE)
        }

        // 广告Impression计数
        fun updateAdImpressionCount4InLife(context: Context): Long {
            val sp = getSP(context)
            var result = sp.getLong("ad_impression_count_4_in_life", 0L)
            result++
            sp.edit().putLong("ad_impression_count_4_in_life", result).apply()
            // The first call ever returns 1, since a missing key reads as 0.
            return result
        }

        // 广告Impression日计数
        fun updateAdImpressionCount4CurrentDay(context: Context): Long {
            val sp = getSP(context)
            val defaultValue = ""
            // stored as "<timestamp>,<count>"
            val timeCount = sp.getString("ad_impression_count_current_day", defaultValue)
            // With no stored value yet, the day count starts at 1.
            if (TextUtils.isEmpty(timeCount)) {
                sp.edit().putString("ad_impression_count_current_day", "${System.currentTimeMillis()},1").apply()
                return 1
            } else {
                val split = timeCount!!.split(",")
                // The stored time is replaced by the current time on every call, so the same-day
                // check compares against the latest update, not the first one of the day. On the
                // same day "T,4" becomes "now,5" and the method returns 5; on another day it
                // becomes "now,1" and returns 1.
                val spTime = split[0].toLong()
                val currentTime = System.currentTimeMillis()
                if (Utils.isTheSameDay(spTime, currentTime)) {
                    val count = split[1].toLong() + 1
                    sp.edit().putString("ad_impression_count_current_day", "$currentTime,$count").apply()
                    return count
                } else {
                    sp.edit().putString("ad_impression_count_current_day", "$currentTime,1").apply()
                    return 1
                }
            }
        }

        // 广告点击计数
        fun updateAdClickCount4InLife(context: Context): Long {
            val sp = getSP(context)
            var result = sp.getLong("ad_click_count_4_in_life", 0L)
            result++
            sp.edit().putLong("ad_click_count_4_in_life", result).apply()
            return result
        }

        // 广告点击日计数
        fun updateAdClickCount4CurrentDay(context: Context): Long {
            val sp = getSP(context)
            val defaultValue = ""
            // stored as "<timestamp>,<count>"
            val timeCount = sp.getString("ad_click_count_current_day", defaultValue)
            if (TextUtils.isEmpty(timeCount)) {
                sp.edit().putString("ad_click_count_current_day", "${System.currentTimeMillis()},1").apply()
                return 1
            } else {
                // Uses the same layout and reset rule as the impression day counter, under its own
                // key.
                val split = timeCount!!.split(",")
                val spTime = split[0].toLong()
                val currentTime = System.currentTimeMillis()
                if (Utils.isTheSameDay(spTime, currentTime)) {
                    val count = split[1].toLong() + 1
                    sp.edit().putString("ad_click_count_current_day", "$currentTime,$count").apply()
                    return count
                } else {
                    sp.edit().putString("ad_click_count_current_day", "$currentTime,1").apply()
                    return 1
                }
            }
        }


    }


}
