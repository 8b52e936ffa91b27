/*
 * Holds one on/off flag per in-app section, read from a JSON string with Gson, and falls back to a
 * fixed default set whenever parsing fails.
 */
package com.calculator.velrevel.ad.remote

import com.google.gson.Gson

data class InnerAppAdList(
    val applock: Boolean,
    val browser: Boolean,
    val camera: Boolean,
    val cloudservice: Boolean,
    val downloads: Boolean,
    val filemgr: Boolean,
    val fileshare: Boolean,
    val tornedor: Boolean,
    val notes: Boolean,
    val photos: Boolean,
    val settings: Boolean,
    val trash: Boolean,
    val videos: Boolean,
    val wallpaper: Boolean
) {
    companion object {
        fun fromJson(jsonStr: String): InnerAppAdList {
            return try {
                // A null result from Gson trips the !! and is caught below like any parse
                // exception, so callers never receive null.
                Gson().fromJson(jsonStr, InnerAppAdList::class.java)!!
            } catch (e: Exception) {
                e.printStackTrace()
                defaultConfig()
            }
        }

        /**
         * Arguments follow the constructor order, so browser, downloads, filemgr, fileshare,
         * photos, videos and wallpaper are true and the other seven are false.
         */
        fun defaultConfig() = InnerAppAdList(
            false,
            true,
            false,
            false,
            true,
            true,
            true,
            false,
            false,
            true,
            false,
            false,
            true,
            true,
        )
    }
}
