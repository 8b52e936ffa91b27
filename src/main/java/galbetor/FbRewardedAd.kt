package galbetor

import android.text.TextUtils
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener

class FbRewardedAd(
    ownerController: LoadableAd,
    bid: String? = null
    ) : BaseAdController2(ownerController), ViewModelProvider2 {

    /**
     * The placement id is picked once, at construction, from the SDK placement id, the constructor
     * bid and the test placement id. Later bids passed to loadAdWithBid do not change it.
     */
    private val rewardedVideoAd = RewardedVideoAd(getAppContext2(),
        PlacementIdSelector.selectRequestPlacementId(sdkPlacementId, bid, sdkTestPlacementId))

    override fun getViewModel(): AdEventTracker3 = tracker
    private val loadConfigBuilder: RewardedVideoAd.RewardedVideoAdLoadConfigBuilder

    /**
     * An ad that is loaded but invalidated is not ready, so it is never shown.
     */
    override fun isReady(): Boolean = rewardedVideoAd.isAdLoaded && !rewardedVideoAd.isAdInvalidated

    override fun releaseResources() {
        rewardedVideoAd.destroy()
        notifyListeners()
    }

    init {
        loadConfigBuilder = rewardedVideoAd.buildLoadAdConfig()
        AdLogger.debug("FBRewardVideoAd initAd placementId = $sdkPlacementId")

        loadConfigBuilder.withAdListener(object : RewardedVideoAdListener{
            override fun onAdClicked(ad: Ad?) {
                secondaryDelegate.onShown(this@FbRewardedAd)
                tracker.onAdClick(this@FbRewardedAd)
            }

            override fun onAdLoaded(ad: Ad?) {
                // isLoading makes the load outcome report once. Whichever of onAdLoaded and
                // onError arrives first wins, and later callbacks are ignored.
                if (!isLoading) {
                    isLoading = true
                    primaryDelegate.onAdLoadSuccess(this@FbRewardedAd)
                    tracker.onAdFilled(this@FbRewardedAd)
                }
            }

            override fun onError(ad: Ad?, error: AdError) {
                if (!isLoading) {
                    isLoading = true
                    primaryDelegate.onAdLoadFailure(this@FbRewardedAd, AdError2.create(this@FbRewardedAd, error.errorCode, error.errorMessage))
                }
            }

            override fun onLoggingImpression(ad: Ad?) {
                secondaryDelegate.onClicked(this@FbRewardedAd)
                tracker.onAdImpression(this@FbRewardedAd)
                AdEventManager.getInstance().addAdImpression(this@FbRewardedAd)
                BiddingAnalysis.onBidShown(this@FbRewardedAd)
                AdRevenueReporter.reportAdRevenue(this@FbRewardedAd)
            }

            override fun onRewardedVideoClosed() {
                secondaryDelegate.onClosed(this@FbRewardedAd)
            }

            override fun onRewardedVideoCompleted() {
                secondaryDelegate.onLoaded(this@FbRewardedAd)
            }
        })
    }

    override fun loadAd() {
        // An empty bid clears any earlier bid, giving a plain non-bidding request.
        return loadAdWithBid("")
    }

    fun loadAdWithBid(bid: String?) {
        // The builder is shared by every load, so the bid is set on every load and an empty one
        // clears an earlier bid.
        loadConfigBuilder.withBid(if (TextUtils.isEmpty(bid)) null else bid)
        // Request and bid-won events are reported before the SDK load starts, so they always
        // precede its result callbacks.
        primaryDelegate.onAdRequest(this)
        BiddingAnalysis.onBidWon(this)
        rewardedVideoAd.loadAd(loadConfigBuilder.build())
        tracker.onAdRequested(this)
    }

    fun loadBidAd(bid: String) {
        loadAdWithBid(bid);
    }
}
