package galbetor

import android.text.TextUtils

class AdLoader5(adManager: AdRequestManager, adConfig: Settings2) :
    BaseAdLoader(adManager, adConfig) {

    override fun loadAd() {
        // Each check reports one failure and returns, so a load fails with at most one error.
        if (getActivity() == null) {
            val error =
                AdErrorFactory.create(this, "activity is null")
            PageTransition.notifyLoadFailed(this, error)
            return
        }

        if (TextUtils.isEmpty(sdkAppId)) {
            AdLogger.warning("${AdTypeNames.of(adTypeId)} ${PlatformNames.of(
                platformId)} appId is null.")
            val error =
                AdErrorFactory.create(this, "appId is null")
            PageTransition.notifyLoadFailed(this, error)
            return
        }

        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLogger.warning("${AdTypeNames.of(adTypeId)} ${PlatformNames.of(platformId)} placementId is null.")
            val error =
                AdErrorFactory.create(this, "placementId is null")
            PageTransition.notifyLoadFailed(this, error)
            return
        }

        // Only rows == 3 loads an ad; every other value reports a failure.
        when (adConfig.rows) {
            3 -> {
                UnityInterstitialAd2(this).loadAd()
            }
            else -> {
                // Not support AdTypeId
                val error =
                    AdErrorFactory.create(this, "Don't support AdTypeId:${adConfig.rows}.")
                PageTransition.notifyLoadFailed(this, error)
            }
        }
    }

}
