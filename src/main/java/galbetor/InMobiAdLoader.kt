package galbetor

import android.text.TextUtils
import com.inmobi.sdk.InMobiSdk

class InMobiAdLoader(adManager: AdManager, adConfig: AdConfig) : DelegatingView(adManager, adConfig) {
    override fun loadAd() {
        // The placement is checked before the SDK. Each failure reports once and returns, so no
        // load is attempted.
        if (TextUtils.isEmpty(this.placementId)) {
            AdLog.warning(getTypeName(this.adTypeId) + " " + getPlatformName(this.platformId) + " placementId is null.")
            AdHandler.onLoadFailed(this, AdError.create(this, "placementId is null"))
            return
        }
        if (!InMobiSdk.isSDKInitialized()) {
            AdLog.severe(getPlatformName(this.platformId) + " SDK is not initialized")
            AdHandler.onLoadFailed(this, AdError.create(this, "SDK not initialized"))
            return
        }
        // Only types 3, 2 and 1 load; every other id reports a load failure.
        when (adConfig.adTypeId) {
            3 -> InMobiInterstitialAd(this).loadAd()
            2 -> InMobiBannerAd(this).loadAd()
            1 -> InMobiNativeAd(this).loadAd()
            else -> AdHandler.onLoadFailed(
                this,
                AdError.create(this, "Don't support AdTypeId:" + adConfig.adTypeId + ".")
            )
        }
    }
}
