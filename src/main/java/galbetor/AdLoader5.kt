/*
 * Loads an ad after checking its prerequisites, and reports every failure through the delegate's
 * onAdLoadFailure callback. The checks run in a fixed order: activity, then app id, then placement
 * id. The first check that fails reports and returns, so the later checks and the load never run.
 */
package galbetor

import android.text.TextUtils

class AdLoader5(adManager: AdRequestManager, adConfig: Settings2) :
    DelegatingView(adManager, adConfig) {

    override fun loadAd() {
        if (getActivity() == null) {
            val error =
                AdError2.create(this, "activity is null")
            adViewDelegate.onAdLoadFailure(this, error)
            return
        }

        if (TextUtils.isEmpty(sdkAppId)) {
            AdLogger.warning("${AdTypeNames.getTypeName(adTypeId)} ${AdPlatformNames.getPlatformName(
                platformId)} appId is null.")
            val error =
                AdError2.create(this, "appId is null")
            adViewDelegate.onAdLoadFailure(this, error)
            return
        }

        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLogger.warning("${AdTypeNames.getTypeName(adTypeId)} ${AdPlatformNames.getPlatformName(platformId)} placementId is null.")
            val error =
                AdError2.create(this, "placementId is null")
            adViewDelegate.onAdLoadFailure(this, error)
            return
        }

        // Only a rows value of 3 starts a load, through a UnityInterstitialAd built with this
        // loader and null. Any other value, such as 5, fails with a message that carries that
        // value.
        when (adConfig.rows) {
            3 -> {
                UnityInterstitialAd(this, null).loadAd()
            }
            else -> {
                // Not support AdTypeId
                val error =
                    AdError2.create(this, "Don't support AdTypeId:${adConfig.rows}.")
                adViewDelegate.onAdLoadFailure(this, error)
            }
        }
    }

}
