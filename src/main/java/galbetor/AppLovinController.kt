/*
 * Routes an AppLovin ad request to a format-specific loader and collects the bid results for that
 * request. loadAd checks the placement id and, in MAX mode, the activity. It then picks a loader
 * from adConfig.rows and from whether MAX mediation is on, and passes this controller to the
 * loader as its owner. Loaders report load revenue through trackRevenue, which sets the eCPM on
 * both the loader and the owner, records bid info and notifies the listeners registered through
 * trackEventObject.
 */
package galbetor

import android.text.TextUtils
import com.applovin.mediation.MaxAd
import com.lanbelor.ads.applovin.utils.DynamicBidFactor

class AppLovinController(adManager: AdRequestManager, adConfig: Settings2) : DelegatingView(adManager, adConfig),
    AnalyticsTracker, DoubleValueSource {
    /**
     * Filled by trackEventObject and read only through the copying listeners getter.
     */
    private val listenerList = ArrayList<AdItem>()
    /**
     * Base price for getDoubleValue; while it is null, no dynamic bid price is offered.
     */
    private var bidPrice : Double? = null

    override fun loadAd() {
        // TextUtils.isEmpty treats a null id and an empty id alike as missing, so the request
        // fails before any loader is built.
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLogger.warning(AdTypeNames.getTypeName(adTypeId) + " " + AdPlatformNames.getPlatformName(
                    platformId
                ) + " placementId is null.")
            adViewDelegate.onAdLoadFailure(
                this,
                AdError2.create(this, "placementId is null")
            )
            return
        }

        val isMaxMediation: Boolean = AppLovinAdPlatformCreator.instance.isMaxMediation()

        // MAX loaders need an activity; the non-MAX path skips this check.
        if (isMaxMediation && activity == null) {
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "activity is null"))
            return
        }

        // rows selects the format: 1 is native (MAX only), 2 banner, 3 interstitial and 4
        // rewarded; any other value fails the request.
        when (adConfig.rows) {
            1 -> { // Native
                if (isMaxMediation) {
                    AppLovinNative(this).loadAd()
                } else {
                    adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "Don't support Non MAX Native Ad:" + adConfig.rows + "."))
                }
            }
            2 -> {
                if (isMaxMediation) {
                    MaxBannerAd(this).loadAd()
                } else {
                    AppLovinBannerAd(this).loadAd()
                }
            }
            3 -> { //Interstitial
                if (isMaxMediation) {
                    // kind must be null or a ParallaxConfig here; null or parallax false gives the
                    // MAX interstitial, and true gives an app-open ad.
                    val parallax = adConfig.kind as ParallaxConfig?
                    if (parallax != null && parallax.parallax) {
                        AppLovinAppOpen(this).loadAd()
                    } else {
                        MaxInterstitialController(this).loadAd()
                    }
                } else {
                    AppLovinInterstitialLoader(this).loadAd()
                }
            }
            4 -> {
                if (isMaxMediation) {
                    AppLovinRewarded(this).loadAd()
                } else {
                    AppLovinIncentivized(this).loadAd()
                }
            }
            else -> {
                adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "Don't support AdTypeId:" + adConfig.rows + "."))
            }
        }

    }

    companion object {
        fun trackRevenue(ad: BaseAdController, ownerAdController: AppLovinController, info: MaxAd?) {
            // Revenue is per impression, so multiplying by 1000 gives eCPM: a revenue of 0.0025
            // becomes 2.5. Without info the eCPM is -1.0.
            val ecpm: Double = if (info != null) {
                info.revenue * 1000
            } else {
                -1.0
            }
            ad.setEcpm(ecpm)
            ownerAdController.setEcpm(ecpm)
            ownerAdController.reportAdTrack(ad)
            // Iterates a copy, so a listener added during a callback is not notified in this pass.
            for (listener in ownerAdController.listeners) {
                listener?.onBidSuccess(ownerAdController)
            }
        }
    }

    fun reportAdTrack(ad: LoadedAd) {
        // Only loaders that expose a view model get bid info; a null view model ends the call
        // without effect.
        if (ad is ViewModelProvider2) {
            val provider = ad
            val vm = provider.viewModel ?: return
            vm.setBidInfo(adConfig.title, null, null)
        }
    }

    /**
     * setLimit, trackValue and trackEvent only log and change no state.
     */
    override fun setLimit(loss: Double) {
        AdLogger.config("ApplovinControler -> notifyLoss")
    }

    override fun trackValue(win: Double) {
        AdLogger.config("ApplovinControler -> notifyWin")
    }

    override fun trackEvent(platform: String?, sourceBid: Double, auctionLevel: String?, profit: Double) {
        AdLogger.config("ApplovinControler -> notifyWinLossPlacement")
    }

    override fun trackEventObject(listener: AdItem?) {
        if (listener != null) this.listenerList.add(listener)
    }

    val listeners: MutableList<AdItem>
        get() = java.util.ArrayList(this.listenerList)

    override fun getDoubleValue(): Double? {
        // For example, a bidPrice of 2.0 and a factor of 1.5 give 3.0.
        val factor: Double = DynamicBidFactor.getFactor(adTypeId, sdkPlacementId)
        if (bidPrice == null) return null
        return bidPrice!! * factor
    }
}
