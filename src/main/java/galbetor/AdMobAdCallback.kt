package galbetor

import com.lanbelor.ads.data.AdData

/**
 * The AdMob chain levels of one placement for the AdRequestManager loaders: the chain's events go
 * to the placement's AdChainSelector, which moves the cached level.
 */
class AdMobAdCallback(amberPlacementId: String, conf: AdChainPlanner.PlanResult) : AdCallback3 {

    private val selector = AdChainSelector(amberPlacementId, conf)

    /**
     * The selector knows an ad by its network placement and its platform.
     */
    private fun chainAd(ad: LoadedAd): AdObject = object : AdObject {
        override fun getPlacement(): String = ad.adSource

        override fun getRetryCount(): Int = ad.adType
    }

    // A request of one of the chain's ads.
    override fun onAdLoaded(ad: LoadedAd) {
        selector.onAdShown(chainAd(ad))
    }

    // A fill of one of the chain's ads.
    override fun onAdShown(ad: LoadedAd) {
        selector.onAdTapped(chainAd(ad))
    }

    override fun onAdFailed(ad: LoadedAd, adError: AdError2) {
        val chainAd = chainAd(ad)
        selector.onAdError(chainAd, Emitter.create(chainAd, adError.errorCode, adError.errorMsg))
    }

    override fun onChainsSelected(selectedAdMobChains: MutableList<*>) {
        selector.onAdChainsSelected(selectedAdMobChains.filterIsInstance<AdData>())
    }

    override fun onFinished() {
        selector.onAdsEmpty()
    }
}
