/*
 * Wraps Pangle banner and full-screen video loading as a bidding ad source, and reports the
 * auction outcome back to whichever of those ads was created. loadAd validates the activity and
 * placement before building one ad by type, while onTimeout and onRevenue share the notified flag
 * so that only the first outcome is reported.
 */
package galbetor

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lanbelor.ads.excetion.AdException

class PangleBiddingController @Throws(AdException::class) constructor(
    private val requestChain: AdManager,
    adConfig: AdInfo2
) : AdBaseWrapper(requestChain, adConfig),
    RevenueListener {

    private var bannerAd: TTBannerAd? = null
    private var fullScreenVideoAd: FullScreenVideoAd? = null
    /**
     * Set by the first of onTimeout or onRevenue; later calls do nothing, so a loss and a win are
     * never both sent.
     */
    private var notified = false
    private val bidResults: ArrayList<BidLoadListener> = ArrayList()

    override fun onTimeout(price: Double) {
        if (!notified) {
            notified = true
            AdLogger.config("Pangle Bidding notifyLoss price = " + price)
            // A zero or negative price is logged but not sent to either ad, and the flag stays
            // set.
            if(price > 0.0){
                bannerAd?.reportBidResult(price, false)
                fullScreenVideoAd?.sendBiddingResult(price, false)
            }
        }
    }

    override fun onRevenue(price: Double) {
        if (!notified) {
            notified = true
            AdLogger.config("Pangle Bidding notifyWin price = " + price)
            if(price > 0.0){
                bannerAd?.reportBidResult(price, true)
                fullScreenVideoAd?.sendBiddingResult(price, true)
            }
        }
    }

    /**
     * Listeners accumulate; null is ignored and duplicates are kept.
     */
    override fun setListener(adCallback: BidLoadListener?) {
        if(adCallback != null){
            bidResults.add(adCallback)
        }
    }

    fun getBidResults(): MutableList<BidLoadListener> {
        // Returns a copy so callers cannot change the stored list.
        return ArrayList(bidResults)
    }

    fun reportBidInfo(ad: AdRequestInfo) {
        (ad as? ValueProvider)?.provide()?.putBidInfo(adConfig.adConfig, null ,null)
    }

    override fun onPaidEvent(adValue: String?, currencyMicros: Double, currency: String?, price: Double) {
        AdLogger.config("TTInternationalController -> notifyWinLossPlacement")
    }

    @SuppressLint("MissingPermission")
    override fun loadAd() {
        // Full-screen video (type 3) needs an activity, so it fails before the placement check
        // when none is available.
        if (adConfig.adTypeId == 3 && getActivity() == null) {
            AdCallbackDispatcher.dispatchError(this, AdError2.create(this, "activity is null"))
            return
        }
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLogger.warn(AdTypeNames.getTypeName(adTypeId) + " " + AdPlatformNames.getPlatformName(adPlatformId) + " placementId is null.")
            AdCallbackDispatcher.dispatchError(this, AdError2.create(this, "placementId is null"))
            return
        }
        when (adConfig.adTypeId) {
            2 -> {
                val adData = adConfig as SlotAdConfig
                when (adData.priority) {
                    // Type 2 loads a banner only for priority 1003; any other priority reports the
                    // unsupported-type error.
                    1003 -> {
                        bannerAd = TTBannerAd(this)
                        bannerAd!!.loadAd()
                    }
                    else -> {
                        AdCallbackDispatcher.dispatchError(this, AdError2.create(this, "Don't support AdTypeId:" + adConfig.adTypeId + "."))
                    }
                }
            }
            3 -> {
                fullScreenVideoAd = FullScreenVideoAd(this)
                fullScreenVideoAd!!.loadAd()
            }
            else -> {
                AdCallbackDispatcher.dispatchError(this, AdError2.create(this, "Don't support AdTypeId:" + adConfig.adTypeId + "."))
            }
        }
    }
}
