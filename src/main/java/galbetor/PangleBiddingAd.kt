/*
 * Loads a Pangle bidding ad as a banner (type 2) or an interstitial (type 3) and forwards the bid
 * outcome to whichever loader loadAd created. The win and loss reports share isNotifyed, so only
 * the first of them is logged and forwarded, and any later report is ignored. A report made before
 * loadAd reaches no loader, because both loaders stay null until then.
 */
package galbetor

import android.text.TextUtils
import com.lanbelor.ads.excetion.AdException

/**
 * Pangle Bidding广告
 *
 */
class PangleBiddingAd @Throws(AdException::class) constructor(adManager: AdRequestManager, adConfig: Settings2) : DelegatingView(adManager,
    adConfig),
    AnalyticsTracker {
  /**
   * Filled by trackEventObject, which drops null items.
   */
  private val listeners = ArrayList<AdItem>()
  private var isNotifyed = false
  /**
   * Returns a new list, so callers can't change the internal one.
   */
  fun getListeners(): List<AdItem> = listeners.map { it }
  fun reportAdEvent(ad: LoadedAd) {
    (ad as? ViewModelProvider2)?.viewModel?.setBidInfo(adConfig.title, null, null)
  }

  private var primaryLoader: PangleInterstitialAd? = null
  private var secondaryLoader: BannerAdController2? = null

  /**
   * 竞价成功上报方法
   * @param price 竞价成功回传价格
   */
  override fun trackValue(price: Double) {
    if (!isNotifyed) {
      isNotifyed = true
      AdLog.config("Pangle Bidding notifyWin price = $price")
      // A price of zero or below still uses up the single report but sends nothing to the loaders.
      if (price > 0) {
        secondaryLoader?.sendBiddingResult(price, true)
        primaryLoader?.notifyBidResult(price, true)
      }
    }
  }

  /**
   * 竞价失败上报方法
   * @param price 竞价失败回传的出价
   */
  override fun setLimit(price: Double) {
    if (!isNotifyed) {
      isNotifyed = true
      AdLog.config("Pangle Bidding notifyLoss price = $price")
      if (price > 0) {
        secondaryLoader?.sendBiddingResult(price, false)
        primaryLoader?.notifyBidResult(price, false)
      }
    }
  }

  override fun trackEvent(eventName: String, dvalue: Double, svalue: String, dvalue2: Double) {
    AdLog.config("""TTInternationalController -> notifyWinLossPlacement""")
  }

  override fun trackEventObject(adItem: AdItem?) {
    adItem?.also {
      listeners.add(it)
    }
  }

  override fun loadAd() {
    // Only the interstitial type needs an activity; banners load without one.
    if (adTypeId == 3 && getActivity() == null) {
      adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "activity is null"))
      return
    }
    if (TextUtils.isEmpty(sdkPlacementId)) {
      AdLog.warning("${AdTypeNames.getTypeName(
          adTypeId)} ${AdPlatformNames.getPlatformName(platformId)} placementId is null.")
      adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "placementId is null"))
      return
    }
    when (adTypeId) {
      2 -> {
        secondaryLoader = BannerAdController2(this)
        secondaryLoader?.loadAd()
      }
      3 -> {
        primaryLoader = PangleInterstitialAd(this)
        primaryLoader?.loadAd()
      }
      else -> {
        // Any type other than 2 or 3 fails at once and creates no loader.
        adViewDelegate.onAdLoadFailure(this,
            AdError2.create(this, "Don't support AdTypeId:${adTypeId}."))
      }
    }
  }
}
