/*
 * Describes one ad slot: its unit id, frequency and interval, parsed from JSON or built from
 * defaults. The variant string in RemoteConfigManager.adFrequency is read again on every access.
 * When that variant is B, C or D, the JSON is ignored and the caller's default is used. That same
 * variant also picks the default interval.
 */
package com.calculator.velrevel.ad.remote

import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.google.gson.Gson

data class RemoteAdConfig(
    val property_key: String,
    val property_value: String,
    val ad_unit_id: String,
    val frequency: Int,
    val interval_time: Long
) {
    companion object {
        private const val DEFAULT_UNIT_ID_START = "27184"
        private const val DEFAULT_UNIT_ID_OPEN_INNER_APP = "27224"

        /**
         * These getters hold no cached value, so a change to adFrequency affects the next fromJson
         * or default call.
         */
        private val isTestB: Boolean
            get() = RemoteConfigManager.adFrequency == "B"

        private val isTestC: Boolean
            get() = RemoteConfigManager.adFrequency == "C"

        private val isTestD: Boolean
            get() = RemoteConfigManager.adFrequency == "D"

        fun fromJson(jsonStr: String, default: RemoteAdConfig): RemoteAdConfig {
            return when {
                // Values B, C and D skip parsing entirely, even for well-formed JSON.
                isTestB || isTestC || isTestD -> default
                else -> try {
                    // A null result from Gson fails the !! and falls through to the catch, which
                    // returns the default.
                    Gson().fromJson(jsonStr, RemoteAdConfig::class.java)!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    default
                }
            }
        }

        fun defaultStartConfig() = RemoteAdConfig(
            "",
            "",
            DEFAULT_UNIT_ID_START,
            1,
            when {
                isTestB -> 0
                isTestC -> 120_000
                isTestD -> 240_000
                else -> 120_000
            }
        )

        fun defaultOpenInnerAppConfig() = RemoteAdConfig(
            "",
            "",
            DEFAULT_UNIT_ID_OPEN_INNER_APP,
            1,
            when {
                isTestB -> 0
                isTestC -> 60_000
                isTestD -> 120_000
                else -> 60_000
            }
        )
    }
}
