/*
 * Checks that an app id and a placement id are set, starts the platform SDK if it has not been
 * started, then passes the load to a format-specific ad object picked by the ad type id. Each
 * failure reports through adViewDelegate.onAdLoadFailure with a short message and returns without
 * loading.
 */
package galbetor

import android.text.TextUtils

internal class AdPlatformLoader(adManager: AdRequestManager, adConfig: Settings2) :
    DelegatingView(
        adManager,
        adConfig
    ) {
    override fun loadAd() {
        if (TextUtils.isEmpty(sdkAppId)) {
            AdLogger.warning(
                AdTypeNames.getTypeName(adTypeId) + " " +
                        AdPlatformNames.getPlatformName(
                            platformId
                        ) + " appId is null."
            )
            adViewDelegate.onAdLoadFailure(
                this, AdError2.create(this, "AppId is null")
            )
            return
        }
        // Checked only after the app id passes, so when both are empty the app id error is the one
        // reported.
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLogger.warning(
                AdTypeNames.getTypeName(adTypeId) + " " +
                        AdPlatformNames.getPlatformName(
                            platformId
                        ) + " placementId is null."
            )
            adViewDelegate.onAdLoadFailure(
                this,
                AdError2.create(this, "placementId is null")
            )
            return
        }
        // Initialize the platform SDK before the first load
        if (!FyberAdPlatformCreator.getInstance().isInitialized()) {
            FyberAdPlatformCreator.getInstance().openItem(
                getAppContext3(),
                platformId, sdkAppId,
                null
            )
        }
        // Ids 2, 3 and 4 go to the banner, interstitial and fullscreen wrappers, each given this
        // loader; any other id is reported as unsupported.
        when (adTypeId) {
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
                adViewDelegate.onAdLoadFailure(
                    this, AdError2.create(
                        this, "Don't support AdTypeId:" +
                                adTypeId + "."
                    )
                )
            }
        }
    }
}
