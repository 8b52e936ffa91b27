/*
 * Loads an InMobi ad for one configured placement, once a placement id is set and the InMobi SDK
 * reports itself initialized. Each failed check ends the load through
 * adViewDelegate.onAdLoadFailure, and an unsupported ad type is reported the same way. Otherwise a
 * type-specific loader built around this object does the actual load.
 */
package galbetor

import android.text.TextUtils
import com.inmobi.sdk.InMobiSdk

import com.lanbelor.ads.excetion.AdException

class InMobiAdLoader @Throws(AdException::class) constructor(adManager: AdRequestManager, adConfig: Settings2) : DelegatingView(adManager, adConfig) {
    override fun loadAd() {
        if (TextUtils.isEmpty(this.sdkPlacementId)) {
            AdLogger.warning(AdTypeNames.getTypeName(this.adTypeId) + " " + AdPlatformNames.getPlatformName(this.platformId) + " placementId is null.")
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "placementId is null"))
            return
        }
        if (!InMobiSdk.isSDKInitialized()) {
            AdLogger.severe(AdPlatformNames.getPlatformName(this.platformId) + " SDK is not initialized")
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "SDK not initialized"))
            return
        }
        // Type 3 is interstitial, 2 is banner and 1 is native; for example, 4 fails with "Don't
        // support AdTypeId:4.".
        when (adTypeId) {
            3 -> InMobiInterstitialAd(this).loadAd()
            2 -> InMobiBannerAd(this).loadAd()
            1 -> InMobiNativeAd(this).loadAd()
            else -> adViewDelegate.onAdLoadFailure(
                this,
                AdError2.create(this, "Don't support AdTypeId:" + adTypeId + ".")
            )
        }
    }
}
