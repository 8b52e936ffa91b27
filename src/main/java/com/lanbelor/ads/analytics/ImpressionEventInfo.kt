/*
 * Captures one impression of a loaded ad as a set of string fields, for reporting as a flat map or
 * storing as JSON. fromAd reads the fields once from the ad. toMap names them and adds the event
 * time and duration, and toJson serializes that map.
 */
package com.lanbelor.ads.analytics

import galbetor.LoadedAd
import galbetor.ConfigSource
import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
class ImpressionEventInfo private constructor(
    val id: String?,
    private val adStep: String,
    private val adLoadMethod: String?,
    private val adTypeId: String,
    private val adPlatformId: String?,
    private val appId: String?,
    private val placementId: String?,
    private val sdkAppId: String?,
    private val sdkPlacementId: String?,
    private val impressionDuration: Long) {

    internal companion object {

        /**
         * The id is the config data's uniqueId when the ad is a ConfigSource with config data, and
         * null otherwise. Numeric ad fields are converted to strings in constructor order.
         */
        fun fromAd(ad: LoadedAd, impressionDuration: Long): ImpressionEventInfo {
            var id: String? = null
            if (ad is ConfigSource) {
                ad.configData?.let { configData ->
                    id = configData.uniqueId
                }
            }
            return ImpressionEventInfo(
                id,
                ad.adHeight.toString(),
                ad.adConfig.subtitle,
                ad.adWidth.toString(),
                ad.adType.toString(),
                ad.adImage,
                ad.adUrl,
                ad.adCategory,
                ad.adSource,
                impressionDuration)
        }
    }

    /**
     * Returns null when Gson fails. Because it goes through toMap, a stored event carries the time
     * it was stored, not the time it is later reported.
     */
    fun toJson(): String? {
        return try {
            Gson().toJson(this.toMap())
        } catch (e: Exception) {
            null
        }
    }

    fun toMap(): Map<String, String?> {
        val params = mutableMapOf<String, String?>()
        params["ad_unique_id"] = id
        params["ad_step"] = adStep
        params["ad_load_method"] = adLoadMethod
        params["ad_type"] = adTypeId
        params["ad_platform"] = adPlatformId
        params["ad_amber_app_id"] = appId
        params["ad_unit_id"] = placementId
        params["ad_sdk_app_id"] = sdkAppId
        params["ad_placement_id"] = sdkPlacementId
        // Read at each call, so two calls on the same event can give different times.
        params["ad_event_time"] = System.currentTimeMillis().toString()
        params["duration"] = impressionDuration.toString()
        return params
    }
}
