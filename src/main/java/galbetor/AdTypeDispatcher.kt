/*
 * Starts an ad load by choosing a Facebook adapter from the config's ad type id and calling its
 * loadAd(). Every other outcome is reported through AdCallbackDispatcher.dispatchFailure with an
 * Emitter message, so callers always get either an adapter load or a failure callback.
 */
package galbetor

import android.text.TextUtils

class AdTypeDispatcher(private val adManager: AdManager, adConfig: AdConfig) : BaseAdController(adManager, adConfig) {

    override fun loadAd() {
        // TextUtils.isEmpty is true for both null and "". The early return keeps any adapter from
        // starting without a placement.
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.warn(
                String.format(
                    "%s %s placementId is null.",
                    AdTypeNames.getTypeName(adTypeId),
                    AdPlatformNames.getPlatformName(adPlatformId)
                )
            )
            AdCallbackDispatcher.dispatchFailure(
                this,
                Emitter.create(this, "placementId is null")
            )
            return
        }

        when (adConfig.adTypeId) {
            1 -> FacebookNativeAd(this).loadAd()
            2 -> {
                // Type 2 requires the config to be a BannerAdConfig, or the cast throws. Only
                // priority 1001 maps to the native banner adapter; any other priority is reported
                // as an unsupported type.
                if ((adConfig as BannerAdConfig).priority == 1001) {
                    FacebookNativeBannerAdAdapter(this).loadAd()
                } else {
                    AdCallbackDispatcher.dispatchFailure(
                        this,
                        Emitter.create(this, "Don't support AdTypeId:" + adConfig.adTypeId + ".")
                    )
                }
            }

            3 -> FacebookInterstitialAd(this).loadAd()
            4 -> FacebookRewardedAd(this).loadAd()
            else -> AdCallbackDispatcher.dispatchFailure(
                this,
                Emitter.create(this, "Don't support AdTypeId:" + adConfig.adTypeId + ".")
            )
        }
    }
}
