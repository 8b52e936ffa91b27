/*
 * Looks up each ad's eCPM factor in its owning controller's config, and separately keeps a map
 * parsed from JSON. parseCompetitionEcpm fills that map and getFactorMap hands out a copy of it.
 * getEcpmFactor never reads this parsed map.
 */
package com.lanbelor.ads.config

import galbetor.AdControllerHelper
import galbetor.Ad
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lanbelor.ads.utils.AdLogger
import java.lang.reflect.Type

@Keep
class AdCompetitionEcpmManagerImpl : AdCompetitionEcpmManager() {

	companion object {
		private const val KEY = "placement_ecpm_factors"

		@JvmStatic
		fun getInnerInstance(): AdCompetitionEcpmManagerImpl = getInstance() as AdCompetitionEcpmManagerImpl
	}

	private var hashMap: HashMap<String, Double> = HashMap()

	override fun getEcpmFactor(ad: Ad): Double {
		// A placement with no configured factor falls back to 1.0, so its eCPM stays unchanged.
		var factor: Double = AdControllerHelper.getOwnerController(ad).getConfig().getEcpmFactors()[ad.getPlacementId()] ?: 1.0
		//小于等于0 则自动处理成1
		if (factor <= 0) {
			factor = 1.0
		}
		return factor
	}

	override fun getFactorMap(): MutableMap<String, Double> {
		// The caller gets a fresh copy, so changing it never alters the stored map.
		return hashMap.toMutableMap()
	}

	fun parseCompetitionEcpm(jsonObject: JsonObject?) {
		if (jsonObject == null) {
			return
		}
		try {
			val factors = jsonObject.getAsJsonObject(KEY)
			val typeToken: Type = object : TypeToken<HashMap<String, Double>>() {}.type
			// The map is replaced only after fromJson returns, so a parse failure keeps the
			// previous factors.
			hashMap = Gson().fromJson(factors.toString(), typeToken)
			AdLogger.debug("${TAG}map: $hashMap")
		} catch (e: Exception) {
			AdLogger.error("${TAG}parse error", e)
		}
	}
}
