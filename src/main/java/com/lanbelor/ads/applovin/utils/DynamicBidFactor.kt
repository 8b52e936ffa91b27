/*
 * Supplies a bid multiplier per placement from a remote JSON map of names to doubles. Each
 * getFactor call re-reads the remote value, reparses it only when the string differs from the last
 * one seen, then looks up the placement id and falls back to a default for the ad type.
 */
package com.lanbelor.ads.applovin.utils

import galbetor.AdLogger
import galbetor.MapFactory2
import galbetor.RemoteConfigHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object DynamicBidFactor {

    private var lastConfig: String? = null
    /**
     * Replaced only by a successful parse, so an empty config or a parse error keeps the map
     * loaded before.
     */
    private var factors: Map<String, Double> = MapFactory2.create()

    init {
        refreshFactors()
    }

    private fun refreshFactors() {
        val config = RemoteConfigHelper.getString("lib_ad_dynamic_bid_factor")
        // lastConfig is updated before parsing, so a malformed string is logged once and not
        // parsed again until the value changes.
        if (lastConfig != config) {
            lastConfig = config
            AdLogger.info("DynamicBidFactor ==> json config: $lastConfig")
            if (lastConfig?.length == 0) {
                AdLogger.severe("DynamicBidFactor ==> config json is empty")
                return
            }
            try {
                val type = object : TypeToken<Map<String, Double>>() {}.type
                factors = Gson().fromJson(lastConfig, type)
            } catch (e: Exception) {
                AdLogger.severe("DynamicBidFactor ==> ERROR json format: ${e.message}")
            }
        }
    }

    // 1 = native, 2 = banner, 3 = interstitial
    private fun getDefaultFactor(adType: Int): Double {
        return when (adType) {
            3 -> factors.get("default_inter") ?: 0.9
            2 -> factors.get("default_banner") ?: 0.9
            1 -> factors.get("default_native") ?: 0.9
            else -> 1.0
        }
    }

    /**
     * Example: with factors {"default_banner": 0.8}, getFactor(2, "p1") finds no "p1" key and
     * returns 0.8, while an adType of 5 returns 1.0.
     */
    fun getFactor(adType: Int, placementId: String): Double {
        refreshFactors()
        var result = factors.get(placementId)
        if (result == null) {
            result = getDefaultFactor(adType)
        }
        AdLogger.info("DynamicBidFactor ==> get factor $result for placement \"$placementId\"")
        return result
    }
}
