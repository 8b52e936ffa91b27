package galbetor

import android.text.TextUtils

/**
 * Fails through the listener before any ad object is created when placementId is null or empty, so
 * listener must already be set.
 */
class AdTypeLoader(private val adManager: AdRequestManager, adConfig: Settings2) : DelegatingView(adManager, adConfig) {

    override fun loadAd() {
        if (TextUtils.isEmpty(placementId)) {
            val logInfo = String.format(
                "%s %s placementId is null.",
                AdTypeNames.getTypeName(adType),
                AdPlatformNames.getPlatformName(platformId))
            AdLogger.warning(logInfo)
            listener!!.onFailed(this,
                AdError2.create(this, "placementId is null"))
            return
        }
        when (adConfig.adTypeId) {
            1 -> {
                FacebookNativeAd(this).loadAd()
            }

            2 -> {
                val config = adConfig as IntAdConfig?
                if (config!!.priority != 1001) {
                    listener!!.onFailed(this, AdError2.create(this, "Don't support AdTypeId:" + adConfig.adTypeId + "."))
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
                listener!!.onFailed(this, AdError2.create(this, "Don't support AdTypeId:" + adConfig.adTypeId + "."))
            }
        }
    }
}
