/*
 * Declares the per-placement eCPM factor contract for ads; callers get an instance through
 * getInstance, which ImplUtil resolves from this abstract class, rather than constructing one
 * directly.
 */
package com.lanbelor.ads.config

import galbetor.Ad
import androidx.annotation.Keep
import com.renrafen.lib.protocol.impl.ImplUtil

/**
 *
 * @Desc: 广告ecpm竞争管理类
 */
@Keep
abstract class AdCompetitionEcpmManager {

	companion object {
		const val TAG = "AdCompetitionEcpmManager==>"

		@JvmStatic
		fun getInstance(): AdCompetitionEcpmManager =
				ImplUtil.getInstance(AdCompetitionEcpmManager::class.java)
	}

	abstract fun getEcpmFactor(ad: Ad): Double

	abstract fun getFactorMap(): Map<String, Double>
}
