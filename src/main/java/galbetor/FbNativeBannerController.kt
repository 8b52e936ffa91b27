/*
 * Wraps one Facebook NativeBannerAd: construction builds the ad and its listener, loadAd or
 * loadBidAd starts a load, and createView builds and binds the banner view once. Load results go
 * to primaryDelegate and the tracker, and only the first of success or error is reported.
 * Impressions go to the tracker and to the event, analytics and revenue reporters. The placement
 * id comes from the selector given the configured, bid and test ids, and releaseResources destroys
 * the ad.
 */
package galbetor

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.lanbelor.ads.view.AdViewWrapper

class FbNativeBannerController(
    ownerController: LoadableAd,
    private val bidPlacementId: String? = null,
) : AbstractViewAd(ownerController), ViewModelProvider2 {
  private val interactionHelper: NativeBannerViewHolder
  private var nativeBannerAd: NativeBannerAd? = null
  private lateinit var loadConfigBuilder: NativeAdBase.NativeAdLoadConfigBuilder

  init {
    interactionHelper = NativeBannerViewHolder(secondaryDelegate)
    initAd()
  }

  /**
   * The first call creates the view, wraps it in AdViewWrapper unless it already is one, caches it
   * in adView and binds this ad; later calls return the cached view without rebinding.
   */
  override fun createView(group: ViewGroup?): View {
    val inner = adView
    if (inner == null) {
      var view = interactionHelper.createView(appContext2, group)
      if (view !is AdViewWrapper) {
        view = AdViewWrapper(appContext2, null, 0, view, this)
      }
      adView = view
      interactionHelper.bindAd(view, this)
      return view
    }
    return inner
  }

  override fun getViewModel(): AdEventTracker3 = tracker

  override fun releaseResources() {
    nativeBannerAd?.let { it.destroy() }
    notifyListeners()
  }

  public override fun loadAd() {
    // An empty payload makes doLoadAd attach no bid, so this is a plain placement load.
    doLoadAd("")
  }

  @JvmName("getNativeBannerAd")
  fun getNativeBannerAd(): NativeBannerAd? {
    return nativeBannerAd
  }

  /**
   * Any previous ad is destroyed first, so repeated calls leave only one live NativeBannerAd;
   * loadConfigBuilder is assigned here and must exist before doLoadAd.
   */
  fun initAd() {
    AdLog.debug("${AdLogTag.TAG} initAd placementId = $sdkPlacementId")
    if (nativeBannerAd != null) {
      nativeBannerAd?.destroy()
      nativeBannerAd = null
    }
    val nativeBannerAd =
        NativeBannerAd(
            appContext2,
            PlacementIdSelector.selectRequestPlacementId(
                sdkPlacementId,
                bidPlacementId,
                sdkTestPlacementId))
    loadConfigBuilder =
        nativeBannerAd
            .buildLoadAdConfig()
            .withAdListener(
                object : NativeAdListener {
                  override fun onAdLoaded(ad: Ad) {
                    // Both onAdLoaded and onError set shown, so only the first of them reports.
                    // Any later callback is ignored.
                    if (!shown) {
                      shown = true
                      primaryDelegate.onAdLoadSuccess(this@FbNativeBannerController)
                      tracker.onAdFilled(this@FbNativeBannerController)
                    }
                  }

                  override fun onError(ad: Ad, adError: AdError) {
                    if (!shown) {
                      shown = true
                      primaryDelegate.onAdLoadFailure(
                          this@FbNativeBannerController,
                          AdError2.create(
                              this@FbNativeBannerController,
                              adError.errorCode,
                              adError.errorMessage))
                    }
                  }

                  override fun onAdClicked(ad: Ad) {
                    secondaryDelegate.onShown(this@FbNativeBannerController)
                    tracker.onAdClick(this@FbNativeBannerController)
                  }

                  // One impression is reported to four places: tracker, AdEventManager, bidding
                  // analytics and revenue reporting.
                  override fun onLoggingImpression(ad: Ad) {
                    tracker.onAdImpression(this@FbNativeBannerController)
                    AdEventManager.getInstance().addAdImpression(this@FbNativeBannerController)
                    BiddingAnalysis.onBidShown(this@FbNativeBannerController)
                    AdRevenueReporter.reportAdRevenue(this@FbNativeBannerController)
                  }

                  override fun onMediaDownloaded(ad: Ad) {}
                })
    this.nativeBannerAd = nativeBannerAd
  }

  /**
   * A non-empty payload is attached as the bid before the config is built; the request is reported
   * to primaryDelegate and analytics before the load starts, and to the tracker after.
   */
  fun doLoadAd(payload: String?) {
    AdLog.debug("${AdLogTag.TAG} loadAd")
    if (!TextUtils.isEmpty(payload)) {
      loadConfigBuilder.withBid(payload)
    }
    primaryDelegate.onAdRequest(this)
    BiddingAnalysis.onBidWon(this)
    nativeBannerAd?.loadAd(loadConfigBuilder.build())
    tracker.onAdRequested(this)
  }

  fun loadBidAd(bidPayload: String) {
    doLoadAd(bidPayload)
  }
}
