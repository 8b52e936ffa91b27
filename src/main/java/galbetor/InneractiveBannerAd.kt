/*
 * Wraps one Inneractive ad spot as a banner in the app's loadable-ad flow. Construction creates
 * the spot, a view unit controller and a request for getAdUnitId(), then attaches the listeners.
 * loadAd reports the request and asks the spot for an ad. The first outcome is reported as load
 * success or failure. On success the ad is bound into a new FrameLayout that is handed to
 * bindView2. Impressions set the eCPM and feed the impression and revenue reporters.
 */
package galbetor

import android.widget.FrameLayout
import com.fyber.inneractive.sdk.external.ImpressionData
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListenerWithImpressionData
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveUnitController

/**
 * Inneractive banner ad
 */
class InneractiveBannerAd(
    ownerController: LoadableAd
) : AbstractViewAd(ownerController) {
    private val adSpot = InneractiveAdSpotManager.get().createSpot()
    private val unitController = InneractiveAdViewUnitController()
    private val adRequest = InneractiveAdRequest(getAdUnitId())

    /**
     * The property initializers above run before this block, so adSpot and unitController already
     * exist when the listeners are attached.
     */
    init {
        initAdListeners()
    }


    override fun releaseResources() {
        unitController.destroy()
        adSpot.destroy()
        notifyListeners()
    }

    override fun loadAd() {
        // primaryDelegate learns of the request before the spot is asked for an ad.
        primaryDelegate.onAdRequest(this)
        adSpot.requestAd(adRequest)
    }


    protected fun initAdListeners() {
        adSpot.addUnitController(unitController)
        adSpot.setRequestListener(object : InneractiveAdSpot.RequestListener {
            override fun onInneractiveFailedAdRequest(spot: InneractiveAdSpot?, errorCode: InneractiveErrorCode) {
                // The shown flag lets only the first outcome, failure or success, reach
                // primaryDelegate; any later callback returns at once.
                if(shown)return
                shown= true
                primaryDelegate.onAdLoadFailure(
                    this@InneractiveBannerAd,
                    AdError2.create(this@InneractiveBannerAd,errorCode.toString())
                )
            }

            override fun onInneractiveSuccessfulAdRequest(adSpot: InneractiveAdSpot) {
                if(shown)return
                shown = true
                val adContainer = FrameLayout(getAppContext2())
                // The controller renders into the container before bindView2 and onAdLoadSuccess
                // run, so the view is in place when success is reported.
                unitController.bindView(adContainer)
                bindView2(adContainer)
                primaryDelegate.onAdLoadSuccess(this@InneractiveBannerAd)
            }

        })
        unitController.eventsListener = object :InneractiveAdViewEventsListenerWithImpressionData{
            override fun onAdImpression(adSpot: InneractiveAdSpot, impressionData: ImpressionData) {
                // The pricing value is scaled by 1000, so a value of 0.002 gives an eCPM of 2.0.
                setEcpm(impressionData.pricing.value * 1000)
                AdEventManager.getInstance().addAdImpression(this@InneractiveBannerAd)
                AdRevenueReporter.reportAdRevenue(this@InneractiveBannerAd)
            }

            override fun onAdImpression(adSpot: InneractiveAdSpot) {
            }

            override fun onAdWillCloseInternalBrowser(adSpot: InneractiveAdSpot) {
            }

            override fun onAdEnteredErrorState(adSpot: InneractiveAdSpot, error: InneractiveUnitController.AdDisplayError) {
            }

            override fun onAdWillOpenExternalApp(adSpot: InneractiveAdSpot) {
            }

            override fun onAdClicked(adSpot: InneractiveAdSpot) {
                secondaryDelegate.onShown(this@InneractiveBannerAd)
            }

            override fun onAdExpanded(spot: InneractiveAdSpot?) {
            }

            override fun onAdCollapsed(spot: InneractiveAdSpot?) {
            }

            override fun onAdResized(spot: InneractiveAdSpot?) {
            }

        }
    }
}
