/*
 * Runs a Facebook Bidding Kit auction for one ad slot and can then load the winning creative for
 * the configured ad type. loadAd validates ids and configuration, fetches a bidder token, builds a
 * bidder and, on the main thread, stores the returned bid, sets a price and tells registered
 * listeners. If the adapter is not ready the creative loads at once; otherwise it waits for
 * onRequestCancelled, while onRequestSkipped reports an error instead. Revenue and timeout send
 * one win or loss notice, and onPaidEvent supplies the prices and winner ids read by getPrice and
 * reportBidEvent.
 */
package galbetor

import android.text.TextUtils
import com.facebook.biddingkit.bidders.BidResponseCallback
import com.facebook.biddingkit.bidders.BidderWithNotifier
import com.facebook.biddingkit.facebook.bidder.FacebookBidder
import com.facebook.biddingkit.gen.BidWithNotification
import com.facebook.biddingkit.gen.FacebookAdBidFormat
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.excetion.AdException

class FacebookBiddingAdapter @Throws(AdException::class) constructor(
    private val adManager: AdManager,
    adConfig: AdInfo2
) : AdBaseWrapper(adManager, adConfig),
    RevenueListener,
    BidLoader {
    /**
     * Shared by onRevenue and onTimeout so only the first of them sends a notice; marked volatile
     * so the write is visible across threads.
     */
    @Volatile
    private var notified = false
    private var bidListeners: MutableList<BidLoadListener> =
        ArrayList<BidLoadListener>()
    /**
     * -1.0 means no value yet; onPaidEvent overwrites both prices, and getPrice treats any value
     * not above zero as missing.
     */
    private var winPrice = -1.0
    private var winnerBidderId: String? = null
    private var winnerPlacementId: String? = null
    private var lossPrice = -1.0
    private var winBidNotification: BidWithNotification? = null
    private var lossBidNotification: BidWithNotification? = null
    /**
     * Set by whichever of onRequestSkipped or onRequestCancelled runs first, turning the other
     * into a no-op.
     */
    private var requestStopped = false
    override fun onRevenue(revenue: Double) {
        // FB竞价成功,去通知返回的胜利token
        if (!this.notified) {
            this.notified = true
            AdLogger.info("FBBidding notifyWin")
            // The notice is sent on the general executor; if no bid has been stored yet, the safe
            // call makes it do nothing.
            AdTaskExecutor.GENERAL_EXECUTOR.execute(Runnable {
                winBidNotification?.notifyWin()
            })
        }
    }

    /**
     * Load state 3 alone is not enough: the bid type must be 9 or 11 and the price type 7 or 8.
     */
    override fun isAdReady(): Boolean {
        //除了判断渲染成功的状态之外，还需要判断类型和价格方式是否匹配和支持
        return (this.loadState == 3) && isBidTypeSupported && isPriceTypeSupported
    }

    /**
     * With win 2.0 and loss 1.0 it returns (2.0 + 0.75) / 2 = 1.375; with only win 2.0 it returns
     * 1.0; with only loss 0.8 it returns 1.7; with neither, or either exactly zero, it returns
     * -1.0.
     */
    override fun getPrice(): Double {
        //虚拟预估价方案
        var virtualPrice = -1.0
        if (this.winPrice > 0 && this.lossPrice > 0) {
            virtualPrice = (winPrice + lossPrice * 0.75) / 2
        } else if (winPrice > 0 && lossPrice < 0) {
            virtualPrice = winPrice * 0.5
        } else if (winPrice < 0 && lossPrice > 0) {
            virtualPrice = lossPrice * 2.125
        }

        AdLogger.info("TaiChi_Biding=>mWinPrice:" + this.winPrice + ",mLossPrice:" + this.lossPrice + ",virtualPrice:" + virtualPrice)
        return virtualPrice
    }

    /**
     * Null listeners are ignored and duplicates are kept, so a listener added twice is notified
     * twice.
     */
    override fun setListener(listener: BidLoadListener?) {
        if (null != listener) {
            bidListeners.add(listener)
        }
    }

    /**
     * Reports an error through the dispatcher only; bid listeners are not called.
     */
    override fun onRequestSkipped() {
        if (!this.requestStopped) {
            this.requestStopped = true
            AdCallbackDispatcher.dispatchError(this, AdError2.create(this, "Be notified do not request ad creative"))
        }
    }

    override fun onRequestCancelled() {
        if (!this.requestStopped) {
            this.requestStopped = true
            // Loads the creative from the stored bid; if no bid has arrived yet, nothing loads but
            // the flag still stays set.
            lossBidNotification?.let { handleBidResponse(it) }
        }
    }

    /**
     * Sends the loss notice through the stored bid notification, guarded by the same flag as
     * onRevenue.
     */
    override fun onTimeout(timeToRespond: Double) {
        // FB竞价失败,去通知返回的失败token
        if (!this.notified) {
            this.notified = true
            AdLogger.info("FBBidding notifyLoss")
            AdTaskExecutor.GENERAL_EXECUTOR.execute(Runnable {
                winBidNotification?.notifyLoss()
            })
        }
    }

    /**
     * Values are stored as given, so a later call overwrites an earlier one.
     */
    override fun onPaidEvent(bidderId: String?, winValue: Double, placementId: String?, lossValue: Double) {
        this.winnerBidderId = bidderId
        this.winPrice = winValue
        this.winnerPlacementId = placementId
        this.lossPrice = lossValue
    }

    override fun loadAd() {
        // Each precondition failure goes to notifyFailure and returns before any token or bidder
        // is requested.
        if (TextUtils.isEmpty(sdkAppId)) {
            AdLogger.warn(getAdTypeName(this.adTypeId) + " " + getAdPlatformName(
                this.adPlatformId
            ) + " appId is null.")
            notifyFailure("AppId is null")
            return
        }

        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLogger.warn(getAdTypeName(this.adTypeId) + " " + getAdPlatformName(
                this.adPlatformId
            ) + " sdkPlacement is null.")
            notifyFailure("placementId is null")
            return
        }

        val adConfig = adConfig
        // A banner configuration is accepted only at priority 1001; other configuration types skip
        // this check.
        if (adConfig is BannerAdConfig) {
            val priority = adConfig.priority
            if (priority != 1001) {
                notifyFailure("Don't support AdTypeId:" + this.adConfig.adTypeId + ".")
                return
            }
        }

        // A null bidder comes from createBidder when the token is empty or the ad type is outside
        // 1 to 4.
        this.requestBidder { bidder: BidderWithNotifier? ->
            if (bidder != null) {
                getAdTracker().markStart()
                BiddingAnalysis.onRequestBid(this)
                bidder.retrieveBidWithNotificationCompleted(object : BidResponseCallback {
                    override fun handleBidResponse(bidWithNotification: BidWithNotification?) {
                        // Bid results are handled on the main handler, so the stored bids, price
                        // and listener calls all happen on that thread.
                        getMainHandler().post(Runnable {
                            if (bidWithNotification == null) {
                                this@FacebookBiddingAdapter.notifyFailure("facebook bidResponse is null.")
                                return@Runnable
                            }

                            if (TextUtils.isEmpty(bidWithNotification.placementId) || TextUtils.isEmpty(
                                    bidWithNotification.payload
                                )
                            ) {
                                this@FacebookBiddingAdapter.notifyFailure("facebook bid is invalid.")
                                return@Runnable
                            }

                            winBidNotification = bidWithNotification
                            // The bid price is divided by 100 before setPrice, ahead of the
                            // analysis and top-value checks that follow.
                            this@FacebookBiddingAdapter.setPrice(bidWithNotification.price / 100)

                            lossBidNotification = bidWithNotification
                            BiddingAnalysis.onBidValueGet(this@FacebookBiddingAdapter)

                            // Over the top value, listeners get a failure and no creative loads,
                            // though the bid stays stored for later notices.
                            if (adManager.topValueConfig.isOverTopValue(this@FacebookBiddingAdapter)) {
                                AdLogger.config("TopValue -> Result <- Fb-bidding is over value,it will not load resources anyway")
                                this@FacebookBiddingAdapter.notifyFailure("is over top value")
                                return@Runnable
                            }

                            // Listeners are told the bid loaded before readiness is checked, so
                            // they run whether or not the creative loads here.
                            for (listener in this@FacebookBiddingAdapter.bidListeners) {
                                listener.onAdLoaded(this@FacebookBiddingAdapter)
                            }

                            // Not ready means the creative loads now from this bid; when ready,
                            // loading waits for onRequestCancelled or is dropped by
                            // onRequestSkipped.
                            if (!this@FacebookBiddingAdapter.isAdReady()) {
                                BiddingWinRateDelegate.log("FBBiddingAdapter " + getSdkKey() + "," + getPlacement() + " 不拦截")
                                this@FacebookBiddingAdapter.handleBidResponse(bidWithNotification)
                            } else { //外部拦截

                                BiddingWinRateDelegate.log("FBBiddingAdapter " + getSdkKey() + "," + getPlacement() + " 拦截")
                            }
                        })
                    }

                    override fun handleBidResponseFailure(error: String?) {
                        getMainHandler().post(Runnable {
                            this@FacebookBiddingAdapter.notifyFailure(
                                error
                            )
                        })
                    }
                })
            } else {
                this.notifyFailure("Auction bidder Create is null.")
            }
        }
    }

    /**
     * The cast throws if the entry under 50001 is missing or of another type; the token arrives
     * asynchronously and goes to createBidder with this adapter.
     */
    private fun requestBidder(callback: (BidderWithNotifier?) -> Unit) {
        // 50001 对应 Facebook 广告平台的 creator
        val adPlatformCreator =
            AmberAdSdk.getInstance().adPlatformCreators[50001] as FacebookAdPlatformCreator
        adPlatformCreator.fetchBidderToken { bidderToken: String? ->
            createBidder(
                callback,
                this,
                bidderToken
            )
        }
    }

    private val isBidTypeSupported: Boolean
        get() {
            // bidType is compared as a string, so 9 and 11 become "9" and "11" first.
            val supportedBidTypes: List<String?> =
                listOf(9, 11).map { it.toString() }
            return supportedBidTypes.contains(adConfig.bidType)
        }

    private val isPriceTypeSupported: Boolean
        get() {
            val supportedPriceTypes: List<Int?> =
                listOf(
                    7,
                    8
                )
            return supportedPriceTypes.contains(adConfig.priceType)
        }

    /**
     * Notifies every bid listener and also dispatches the error, so both paths see the same
     * failure.
     */
    private fun notifyFailure(errorMsg: String?) {
        for (listener in this.bidListeners) {
            listener.onAdLoadFailed(this, errorMsg)
        }
        AdCallbackDispatcher.dispatchError(this, AdError2.create(this, errorMsg))
    }

    /**
     * Passes the ad unit id and winner ids when the ad object implements ProviderHolder or
     * ValueProvider; a null provider or tracker is skipped, and the winner ids stay null until
     * onPaidEvent runs.
     */
    private fun reportBidEvent(request: AdRequestInfo) {
        if (request is ProviderHolder) {
            val provider = request.getProvider()
            if (provider != null) {
                provider.setKeywords(
                    adConfig.adUnitId,
                    winnerBidderId,
                    winnerPlacementId
                )
            }
        }
        if (request is ValueProvider) {
            val tracker: AdValueTracker? = request.provide()
            if (tracker != null) {
                tracker.putBidInfo(
                    adConfig.adUnitId,
                    winnerBidderId,
                    winnerPlacementId
                )
            }
        }
    }

    /**
     * Callers pass a non-null bid; each branch builds the loader for the ad type with the bid
     * placement id, gives it validPrice, reports the bid and loads from the payload.
     */
    private fun handleBidResponse(bidResponse: BidWithNotification?) {
        when (this.adConfig.adTypeId) {
            1  -> {
                val nativeAdLoader: FacebookNativeAd = FacebookNativeAd(
                    this,
                    bidResponse!!.placementId
                )
                nativeAdLoader.price = this.validPrice
                this.reportBidEvent(nativeAdLoader)
                nativeAdLoader.loadAdWithBid(bidResponse.payload)
            }
            2  -> {
                val adapter = FacebookNativeBannerAdAdapter(
                    this,
                    bidResponse!!.placementId
                )
                adapter.price = this.validPrice
                this.reportBidEvent(adapter)
                adapter.loadBid(bidResponse.payload)
            }
            3  -> {
                val interstitialAd =
                    FacebookInterstitialAd(
                        this,
                        bidResponse!!.placementId
                    )
                interstitialAd.price = this.validPrice
                this.reportBidEvent(interstitialAd)
                interstitialAd.loadAdWithBid(bidResponse.payload)
            }
            4  -> {
                val rewardedAd = FacebookRewardedAd(
                    this,
                    bidResponse!!.placementId
                )
                rewardedAd.price = this.validPrice
                this.reportBidEvent(rewardedAd)
                rewardedAd.loadWithBid(bidResponse.payload)
            }
            else  -> this.notifyFailure("Don't support AdTypeId:" + this.adConfig.adTypeId + ".")
        }
    }

    companion object {
        /**
         * Hands null to the callback for an empty token or an ad type outside 1 to 4, otherwise a
         * bidder built from the active ids, the matching format and the SDK test flag.
         */
        private fun createBidder(
            callback: (BidderWithNotifier?) -> Unit,
            inst: FacebookBiddingAdapter,
            bidderToken: String?
        ) {
            if (TextUtils.isEmpty(bidderToken)) {
                callback(null)
                return
            }

            val adTypeId = inst.adConfig.adTypeId
            //按广告类型选择竞价格式
            val format: FacebookAdBidFormat
            when (adTypeId) {
                1  -> format = FacebookAdBidFormat.NATIVE
                2  -> format = FacebookAdBidFormat.NATIVE_BANNER
                3  -> format = FacebookAdBidFormat.INTERSTITIAL
                4  -> format = FacebookAdBidFormat.REWARDED_VIDEO
                else  -> {
                    callback(null)
                    return
                }
            }

            val builder: FacebookBidder.Builder =
                FacebookBidder.Builder(
                    inst.getActiveAppId(),
                    inst.getActivePlacementId(),
                    format,
                    bidderToken
                ).setTestMode(AmberAdSdk.getInstance().isTestAd)

            callback(builder.buildWithNotifier())
        }
    }
}
