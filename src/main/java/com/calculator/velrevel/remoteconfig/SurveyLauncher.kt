/*
 * Holds a remote survey configuration and builds it from JSON with Gson, returning null when
 * parsing fails.
 */
package com.calculator.velrevel.remoteconfig

import com.google.gson.Gson

data class SurveyLauncher(
    val status: String,
    val times: Int,
    val days: Int,
    val link_short: String,
    val link_long: String,
    val status_short: String,
    val status_long: String
) {
    companion object {

        const val ON = "on"


        /**
         * Any exception from Gson is printed and swallowed, so callers receive null instead of a
         * thrown error.
         */
        fun parseJson(jsonStr: String): SurveyLauncher? {
            try {
                return Gson().fromJson<SurveyLauncher>(jsonStr, SurveyLauncher::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }


}
