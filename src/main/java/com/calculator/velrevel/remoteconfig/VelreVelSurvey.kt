package com.calculator.velrevel.remoteconfig

import com.google.gson.Gson

data class VelreVelSurvey(
    val status: String,
    val days: Int,
    val link: String,
    /* title - survey title */
    val title: String,
    /* desc - survey description */
    val desc: String,
    val id: String
) {

    companion object {
        // Returns null when the JSON cannot be parsed
        fun fromJson(jsonStr: String): VelreVelSurvey? = try {
            // Gson fills fields by reflection, so missing keys can leave these non-null properties
            // null.
            Gson().fromJson(jsonStr, VelreVelSurvey::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
