/*
 * Wraps an interstitial that must win a bidding auction before it is loaded. loadAd checks the
 * placement id, the activity and the ad type, then asks AppLovinBidHelper for a bid. On a winning
 * bid it stores the bidder, auction id and bid, and sets the eCPM. It then tells each registered
 * AdItem and loads an AppLovinTokenInterstitialAd from the bid payload. trackValue later reports
 * the stored bid to the bidder as the display winner, at most once. Each failed check or failed
 * bid goes to adViewDelegate.onAdLoadFailure.
 */
package galbetor

import android.text.TextUtils
import com.applovin.biddingkit.applovin.AppLovinBidder
import com.facebook.biddingkit.gen.Bid

class AppLovinBiddingAd(adManager: AdRequestManager, adConfig: Settings2) :
    DelegatingView(adManager, adConfig), AnalyticsTracker {

    /**
     * Holds the auction id from onBidReady, not an SDK placement id; it stays null, like
     * appLovinBidder and bid, until a bid arrives.
     */
    private var placementId: String? = null
    private var appLovinBidder: AppLovinBidder? = null
    private var bid: Bid? = null
    /**
     * Set on the first trackValue call, so the winner notice is never sent twice, even when the
     * fields were still null at that first call.
     */
    private var biddingNotified: Boolean = false

    private val listeners: MutableList<AdItem> = ArrayList()

    override fun setLimit(limit: Double) {
    }

    /**
     * Wraps the stored bid in a BidWaterfallEntry with its price and bidder name and reports it
     * under the stored auction id; if no bid has arrived yet, the flag is still set and nothing is
     * sent.
     */
    override fun trackValue(value: Double) {
        if (!biddingNotified) {
            biddingNotified = true
            val auctionId = placementId
            val winningBid = bid
            val bidder = appLovinBidder
            if (auctionId != null && winningBid != null && bidder != null) {
                bidder.notifyDisplayWinner(
                    null, BidWaterfallEntry(winningBid, winningBid.price, winningBid.bidderName), auctionId
                )
            }
        }
    }

    override fun trackEvent(name: String, value: Double, action: String, target: Double) {

    }

    /**
     * Null items are skipped, but duplicates are kept, so an item added twice gets onBidSuccess
     * twice.
     */
    override fun trackEventObject(item: AdItem?) {
        item?.let {
            listeners.add(it)
        }
    }

    override fun loadAd() {
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLogger.warning("${AdTypeNames.getTypeName(adTypeId)} ${AdPlatformNames.getPlatformName(platformId)} placementId is null.")
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "placementId is null"))
            return
        }
        if (activity == null) {
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "activity is null"))
            return
        }
        // Only ad type 3 is accepted; every other type fails before any bid is requested.
        if (!listOf(3).contains(adConfig.rows)) {
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "Don't support AdTypeId:" + adConfig.rows + "."))
            return
        }
        AppLovinBidHelper.requestAppLovinBid(this, object : AppLovinBidHelper.BidCallback {
            override fun onBidReady(appLovinBidder: AppLovinBidder, auctionID: String, bid: Bid) {
                this@AppLovinBiddingAd.appLovinBidder = appLovinBidder
                placementId = auctionID
                this@AppLovinBiddingAd.bid = bid
                // The bid price is divided by 100 to get the eCPM, so a price of 250 gives 2.5.
                setEcpm(bid.price / 100.0)
                listeners.forEach { item ->
                    item.onBidSuccess(this@AppLovinBiddingAd)
                }
                // The bid payload becomes the token that showAd loads.
                showAd(bid.payload)
            }

            override fun onBidFailed(errMsg: String) {
                adViewDelegate.onAdLoadFailure(this@AppLovinBiddingAd, AdError2.create(this@AppLovinBiddingAd, errMsg))
            }

        })
    }

    private fun showAd(s: String) {
        // The activity is checked again because the bid callback arrives after loadAd's own check.
        if (activity == null) {
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "activity is null"))
            return
        }
        when (adConfig.rows) {
            3 -> {
                val appLovinTokenInterstitialAd = AppLovinTokenInterstitialAd(this, s)
                // The eCPM taken from the bid is copied into the interstitial before it loads.
                appLovinTokenInterstitialAd.setEcpm(ecpm)
                appLovinTokenInterstitialAd.loadAd()
            }
            else -> {
                adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "Don't support AdTypeId:" + adConfig.rows + "."))
            }
        }
    }
}
