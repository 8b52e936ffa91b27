/*
 * Gson-mapped IP location fields, each nullable and defaulting to null.
 */
package com.ixrazo.launcher.customscreen.news.taboola.model

import com.google.gson.annotations.SerializedName

data class IpLocation(
    val country: String? = null,
    val countryName: String? = null,
    val regionName: String? = null,
    val cityName: String? = null,
    @SerializedName("tzname")
    val tzName: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val gdpr: Int? = null
)
