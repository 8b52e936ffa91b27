/*
 * Routes a load request to a Facebook ad controller picked by the numeric ad type id, after the
 * placement id check. Unsupported types and configs are reported through the load delegate instead
 * of throwing.
 */
package galbetor

import android.text.TextUtils

import com.lanbelor.ads.excetion.AdException

/**
 * Fails through the load delegate before any ad object is created when the placement id is null or
 * empty, so the delegate must already be set.
 */
class AdTypeLoader @Throws(AdException::class) constructor(private val adManager: AdRequestManager, adConfig: Settings2) : DelegatingView(adManager, adConfig) {

    override fun loadAd() {
        if (TextUtils.isEmpty(sdkPlacementId)) {
            val logInfo = String.format(
                "%s %s placementId is null.",
                AdTypeNames.getTypeName(adType),
                AdPlatformNames.getPlatformName(platformId))
            AdLogger.warning(logInfo)
            adViewDelegate.onAdLoadFailure(this,
                AdError2.create(this, "placementId is null"))
            // Returning here keeps the controllers below from being built with an empty placement
            // id.
            return
        }
        // Ids 1 to 4 map to the native, native banner, interstitial and rewarded controllers. Each
        // is handed this loader and started at once, and any other id reports failure.
        when (adTypeId) {
            1 -> {
                FacebookNativeAd(this).loadAd()
            }

            2 -> {
                val config = adConfig as IntAdConfig?
                if (config!!.priority != 1001) {
                    adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "Don't support AdTypeId:" + adTypeId + "."))
                    return
                }
                FbNativeBannerController(this, null).loadAd()
            }

            3 -> {
                FacebookInterstitialAd(this).loadAd()
            }

            4 -> {
                FbRewardedAd(this).loadAd()
            }

            else -> {
                adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "Don't support AdTypeId:" + adTypeId + "."))
            }
        }
    }
}
