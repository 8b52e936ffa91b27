package galbetor

import android.text.TextUtils

internal class AdPlatformLoader(adManager: AdRequestManager, adConfig: Settings2) :
    BaseAdLoader(
        adManager,
        adConfig
    ) {
    override fun loadAd() {
        // A missing appId or placementId reports a load failure and returns before the SDK is
        // touched.
        if (TextUtils.isEmpty(appId)) {
            AdLogger.warning(
                AdTypeNames.getTypeName(adTypeId) + " " +
                        AdPlatformNames.getPlatformName(
                            platformId
                        ) + " appId is null."
            )
            PageTransition.notifyLoadFailure(
                this, AdError2.create(this, "AppId is null")
            )
            return
        }
        if (TextUtils.isEmpty(placementId)) {
            AdLogger.warning(
                AdTypeNames.getTypeName(adTypeId) + " " +
                        AdPlatformNames.getPlatformName(
                            platformId
                        ) + " placementId is null."
            )
            PageTransition.notifyLoadFailure(
                this,
                AdError2.create(this, "placementId is null")
            )
            return
        }
        // Initialize the platform SDK before the first load
        if (!FyberAdPlatformCreator.instance.OooOO0O()) {
            FyberAdPlatformCreator.instance.OooO0OO(
                getAppContext(),
                getInitConfig(), appId,
                null
            )
        }
        // Ids 2, 3 and 4 map to the banner, interstitial and fullscreen loaders. Any other id
        // reports a failure, but only after the SDK has been initialised.
        when (adConfig.adTypeId) {
            2 -> {
                InneractiveBannerAd(this).loadAd()
            }
            3 -> {
                FullscreenInterstitialAd(this).loadAd()
            }
            4 -> {
                FyberFullscreenAd(this).loadAd()
            }
            else -> {
                PageTransition.notifyLoadFailure(
                    this, AdError2.create(
                        this, "Don't support AdTypeId:" +
                                adConfig.adTypeId + "."
                    )
                )
            }
        }
    }
}
