/*
 * Holds one ad impression's identifiers and duration, captured from an IAd. It turns them into a
 * flat string map for events, or into JSON for storage by AdImpressionNBTracker. create reads a
 * unique id only when the ad implements IAdAnalytics and returns a non-null analytics adapter;
 * otherwise the id is null.
 */
package com.dorroto.sdk.amberadsdk.analytics

import com.dorroto.sdk.amberadsdk.ad.IAdAnalytics
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.google.gson.Gson

internal class ImpressionEventInfo private constructor(
    val id: String?,
    private val adStep: String,
    private val adLoadMethod: String,
    private val adTypeId: String,
    private val adPlatformId: String,
    private val appId: String?,
    private val placementId: String?,
    private val sdkAppId: String?,
    private val sdkPlacementId: String?,
    private val impressionDuration: Long
) {
    companion object {
        fun create(ad: IAd, duration: Long): ImpressionEventInfo {
            var id: String? = null
            if (ad is IAdAnalytics) {
                val analyticsAdapter = ad.getAnalyticsAdapter()
                if (analyticsAdapter != null) {
                    id = analyticsAdapter.getUniqueId()
                }
            }
            // Step, load method, type and platform are stored as their toString forms, so every
            // field in the map is a string or null.
            return ImpressionEventInfo(
                id,
                ad.getAdStep().toString(),
                ad.getAdLoadMethod().toString(),
                ad.getAdTypeId().toString(),
                ad.getAdPlatformId().toString(),
                ad.getAmberAppId(),
                ad.getAmberPlacementId(),
                ad.getSdkAppId(),
                ad.getSdkPlacementId(),
                duration
            )
        }
    }

    /**
     * This returns null when Gson throws, so callers must accept a null result.
     */
    fun toJson(): String? {
        var json: String? = null
        try {
            json = Gson().toJson(this.toMap())
        } catch (e: Exception) {
        }
        return json
    }

    fun toMap(): Map<String, String?> {
        // LinkedHashMap keeps the insertion order, so the keys come out in the order written
        // below.
        val map: MutableMap<String, String?> = LinkedHashMap()
        map["ad_unique_id"]  = id
        map["ad_step"] = adStep
        map["ad_load_method"] =  adLoadMethod
        map["ad_type"] =  adTypeId
        map["ad_platform"] =  adPlatformId
        map["ad_amber_app_id"] =  appId
        map["ad_unit_id"] =  placementId
        map["ad_sdk_app_id"] =  sdkAppId
        map["ad_placement_id"] =  sdkPlacementId
        // The time is read when toMap runs, so a record stored through toJson keeps the time it
        // was stored, not the time it was later sent.
        map["ad_event_time"] =  System.currentTimeMillis().toString()
        // The duration is written as a plain number string, so 5300 becomes "5300".
        map["duration"] = impressionDuration.toString()
        return map
    }

}
