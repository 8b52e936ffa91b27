/*
 * Runs a Facebook bidding-kit auction for one ad slot and then loads the winning creative. loadAd
 * checks ids and config, fetches a bidder token, builds a bidder for the format chosen by
 * adConfig.rows, and requests a bid whose callbacks are posted to the main thread. A valid bid is
 * stored and priced, then loaded at once or held for release(), depending on isReady(). Failures
 * reach every registered AdItem listener and then adViewDelegate.
 */
package galbetor

import android.text.TextUtils
import com.facebook.biddingkit.bidders.BidResponseCallback
import com.facebook.biddingkit.bidders.BidderWithNotifier
import com.facebook.biddingkit.facebook.bidder.FacebookBidder
import com.facebook.biddingkit.gen.BidWithNotification
import com.facebook.biddingkit.gen.FacebookAdBidFormat
import com.lanbelor.ads.AmberAdSdk

class FbBiddingController(private val adManager: AdRequestManager, adConfig: Settings2) :
    DelegatingView(adManager, adConfig), AnalyticsTracker, PlayableAd {
  /**
   * Shared by prepare() and release(): whichever runs first sets it, so only one of failing the
   * request or loading the held bid ever happens.
   */
  private var isNotified = false
  private var winNotification: BidWithNotification? = null
  private var currency: String? = null
  private var token: String? = null
  /**
   * Set by whichever of trackValue() or setLimit() runs first, so at most one of notifyWin or
   * notifyLoss is queued.
   */
  @Volatile private var isBidNotified = false
  private var pendingNotification: BidWithNotification? = null
  private val listeners: MutableList<AdItem> = mutableListOf()
  /**
   * Both prices start at -1.0, meaning unset, until trackEvent supplies them; virtualPrice
   * branches on their sign.
   */
  private var winPrice = -1.0
  private var lossPrice = -1.0

  /**
   * True only when platformId is 3, subtitle is "9" or "11" and columns is 7 or 8; in that case
   * handleBid leaves loading the creative to release().
   */
  override fun isReady(): Boolean {
    return platformId == 3 && isSupportedAdType && isEligibleType
  }

  override fun trackValue(sdkBid: Double) {
    if (!isBidNotified) {
      isBidNotified = true
      AdLog.info("FBBidding notifyWin")
      // winNotification is read when the task runs, so if no bid has arrived by then nothing is
      // sent, yet the flag stays set.
      AdTaskExecutor.GENERAL_EXECUTOR.execute {
        winNotification?.let { it.notifyWin() }
      }
    }
  }

  /**
   * Example: win 2.0 and loss 1.0 give (2.0 + 0.75 × 1.0) / 2 = 1.375; win 2.0 alone gives 1.0;
   * loss 1.0 alone gives 2.125. A price of exactly 0 matches no branch, so win 2.0 with loss 0
   * yields -1.0.
   */
  override val virtualPrice: Double
    get() {
      val lossWeight = 0.75
      var virtualPrice: Double

      if (winPrice > 0 && lossPrice > 0) {
        val v = 2f
        virtualPrice = (winPrice + lossWeight * lossPrice) / v.toDouble()
      } else if (winPrice > 0 && lossPrice < 0) {
        val discount = 0.5f
        virtualPrice = discount * winPrice
      } else if (winPrice < 0 && lossPrice > 0) {
        val multiplier = 2.125
        virtualPrice = multiplier * lossPrice
      } else {
        virtualPrice = -1.0
      }
      AdLog.info("TaiChi_Biding=>mWinPrice:$winPrice" + ",mLossPrice:$lossPrice" + ",virtualPrice:$virtualPrice")
      return virtualPrice
    }

  /**
   * Ends the request with a load failure instead of fetching a creative, unless release() already
   * ran.
   */
  override fun prepare() {
    if (!isNotified) {
      isNotified = true
      adViewDelegate.onAdLoadFailure(
          this, AdError2.create(this, "Be notified do not request ad creative"))
    }
  }

  /**
   * Stores the auction result; currency and bidId later reach the loaded creative through
   * bindAdCallbacks, and the prices feed virtualPrice.
   */
  override fun trackEvent(currency: String?, price: Double, bidId: String?, lossPrice: Double) {
    this.currency = currency
    winPrice = price
    token = bidId
    this.lossPrice = lossPrice
  }

  /**
   * Loads the bid held by handleBid; if none has arrived, the flag is still set and neither this
   * nor prepare() acts later.
   */
  override fun release() {
    if (!isNotified) {
      isNotified = true
      pendingNotification?.let { loadForNotification(it) }
    }
  }

  override fun trackEventObject(listener: AdItem?) {
    // Null is ignored; the same listener added twice is notified twice.
    listener?.let { listeners.add(it) }
  }

  override fun setLimit(sdkBid: Double) {
    if (!isBidNotified) {
      isBidNotified = true
      AdLog.info("FBBidding notifyLoss")
      AdTaskExecutor.GENERAL_EXECUTOR.execute {
        winNotification?.let { it.notifyLoss() }
      }
    }
  }

  public override fun loadAd() {
    if (TextUtils.isEmpty(sdkAppId)) {
      AdLog.warning(
          AdTypeNames.getTypeName(adTypeId) +
              " " +
              AdPlatformNames.getPlatformName(platformId) +
              " appId is null.")
      notifyFailure("AppId is null")
      return
    }
    if (TextUtils.isEmpty(sdkPlacementId)) {
      AdLog.warning(
          AdTypeNames.getTypeName(adTypeId) +
              " " +
              AdPlatformNames.getPlatformName(platformId) +
              " sdkPlacement is null.")
      notifyFailure("placementId is null")
      return
    }
    val adConfig = adConfig
    // An IntAdConfig is accepted only with priority 1001.
    if (adConfig is IntAdConfig) {
      if (adConfig.priority != 1001) {
        notifyFailure("Don't support AdTypeId:${adConfig.rows}.")
        return
      }
    }
    requestBidder { onBidderCreated(it as BidderWithNotifier?) }
  }

  /**
   * Takes the platform creator registered under 50001 and casts it; an empty token gives the
   * observer null, which onBidderCreated turns into a failure.
   */
  private fun requestBidder(observer: Invokable2) {
    val creator: FacebookPlatformCreator =
        AmberAdSdk.getInstance()
            .adPlatformCreators
            .get(50001) as FacebookPlatformCreator
    creator.requestBidderToken({
      if (TextUtils.isEmpty(it)) {
        observer.invoke(null)
      } else {
        buildBidder(observer, it)
      }
    })
  }

  private fun buildBidder(observer: Invokable2, token: String?) {
    val adBidFormat: FacebookAdBidFormat
    // rows picks the bid format: 1 native, 2 native banner, 3 interstitial, 4 rewarded video; any
    // other value yields a null bidder.
    when (adConfig.rows) {
      1 -> {
        adBidFormat = FacebookAdBidFormat.NATIVE
      }
      2 -> {
        adBidFormat = FacebookAdBidFormat.NATIVE_BANNER
      }
      3 -> {
        adBidFormat = FacebookAdBidFormat.INTERSTITIAL
      }
      4 -> {
        adBidFormat = FacebookAdBidFormat.REWARDED_VIDEO
      }
      else -> {
        observer.invoke(null)
        return
      }
    }

    val bidderBuilder =
        FacebookBidder.Builder(
            effectiveSdkAppId, effectiveSdkPlacementId, adBidFormat, token)
            .setTestMode(AmberAdSdk.getInstance().isTestAd)
    observer.invoke(bidderBuilder.buildWithNotifier())
  }

  private val isSupportedAdType: Boolean
    get() {
      val supportedTypes = listOf(9, 11)
      return adConfig.subtitle in supportedTypes.map { it.toString() }
    }

  private val isEligibleType: Boolean
    get() {
      val eligibleTypes = listOf(7, 8)
      return adConfig.columns in eligibleTypes
    }

  /**
   * Both callbacks are reposted to the main handler, so controller state changes and listener
   * calls happen on that thread.
   */
  class BidResponseHandler(private val controller: FbBiddingController) : BidResponseCallback {
    override fun handleBidResponse(bidResponse: BidWithNotification?) {
      MainThreadHandler.getHandler().post { handleBid(bidResponse, controller) }
    }

    override fun handleBidResponseFailure(error: String?) {
      MainThreadHandler.getHandler().post { handleFailure(controller, error) }
    }

    companion object {
      private fun handleBid(bidResponse: BidWithNotification?, controller: FbBiddingController) {
        if (bidResponse != null) {
          // A bid is valid only with a non-empty placementId and payload; the same object is kept
          // for win/loss notification and for a deferred load by release().
          if (!TextUtils.isEmpty(bidResponse.placementId) &&
              !TextUtils.isEmpty(bidResponse.payload)) {
            controller.winNotification = bidResponse
            controller.setEcpm(bidResponse.price / 100)
            controller.pendingNotification = bidResponse
            BiddingAnalysis.onBidValueGet(controller)
            // Runs after setEcpm with this controller; if it returns true the creative is never
            // loaded and the request fails.
            val isOverTopValue = controller.adManager.topValueConfig.isOverTopValue(controller)
            if (isOverTopValue) {
              AdLog.config(
                  "TopValue -> Result <- Fb-bidding is over value,it will not load resources anyway")
              controller.notifyFailure("is over top value")
            } else {
              for (listener in controller.listeners) {
                listener.onBidSuccess(controller)
              }
              // When not ready the creative loads now; when ready it waits for release(), or
              // prepare() ends the request instead.
              if (!controller.isReady()) {
                WinRateOptimizer2.log(
                    "FBBiddingAdapter " + AdPlatformNames.getPlatformName(controller.adType) + "," + controller.adSource + " 不拦截")
                controller.loadForNotification(bidResponse)
              } else {
                WinRateOptimizer2.log(
                    "FBBiddingAdapter " + AdPlatformNames.getPlatformName(controller.adType) + "," + controller.adSource + " 拦截")
              }
            }
          } else {
            controller.notifyFailure("facebook bid is invalid.")
          }
        } else {
          controller.notifyFailure("facebook bidResponse is null.")
        }
      }

      private fun handleFailure(controller: FbBiddingController, error: String?) {
        controller.notifyFailure(error)
      }
    }
  }

  /**
   * Builds the ad class matching adConfig.rows, copies this controller's eCPM and bid info into
   * it, and loads it with the bid payload.
   */
  private fun loadForNotification(bid: BidWithNotification) {
    when (adConfig.rows) {
      4 -> {
        val rewardedAd =
            FbRewardedAd(this, bid.placementId)
                .apply {
                  setEcpm(this@FbBiddingController.getEcpm())
                  bindAdCallbacks(this)
                }
        val payload = bid.payload
        rewardedAd.loadBidAd(payload)
      }
      3 -> {
        val interstitialAd =
            FacebookInterstitialAd(this, bid.placementId)
                .apply {
                  setEcpm(this@FbBiddingController.getEcpm())
                  bindAdCallbacks(this)
                }
        interstitialAd.loadAdWithBidToken(bid.payload)
      }
      2 -> {
        val payload = bid.payload
        val bannerAd =
            FbNativeBannerController(this, bid.placementId)
                .apply {
                  setEcpm(this@FbBiddingController.getEcpm())
                  bindAdCallbacks(this)
                }
        bannerAd.loadBidAd(payload)
      }
      1 -> {
        val nativeAd =
            FacebookNativeAd(this, bid.placementId)
                .apply {
                  setEcpm(this@FbBiddingController.getEcpm())
                  bindAdCallbacks(this)
                }
        nativeAd.loadAdWithBid(bid.payload)
      }
      else -> notifyFailure("Don't support AdTypeId:" + adConfig.rows + ".")
    }
  }

  /**
   * Passes title, currency and token to whichever of the two interfaces the ad implements;
   * currency and token are null unless trackEvent ran first.
   */
  private fun bindAdCallbacks(ad: LoadedAd) {
    (ad as? ConfigSource)?.configData?.onEvent(adConfig.title, currency, token)
    (ad as? ViewModelProvider2)?.viewModel?.setBidInfo(adConfig.title, currency, token)
  }

  /**
   * Listeners are told first, then adViewDelegate receives the load failure.
   */
  private fun notifyFailure(error: String?) {
    for (listener in listeners) {
      listener.onBidFailure(this, error)
    }
    adViewDelegate.onAdLoadFailure(this, AdError2.create(this, error))
  }

  private fun onBidderCreated(bidder: BidderWithNotifier?) {
    if (bidder != null) {
      configData.requestBidding()
      BiddingAnalysis.onBidRequested(this)
      bidder.retrieveBidWithNotificationCompleted(BidResponseHandler(this))
    } else {
      notifyFailure("Auction bidder Create is null.")
    }
  }
}
