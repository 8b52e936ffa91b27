/*
 * Wraps an Inneractive fullscreen ad spot so it can be requested and shown through the base
 * controller's two delegates. When the object is built, the spot, the unit controller and the
 * request are created first, and then the listeners are attached. loadAd tells primaryDelegate
 * that a request has started and sends the request. Request results go to primaryDelegate, display
 * events go to secondaryDelegate, and an impression that carries data sets the eCPM and reports
 * revenue. releaseResources destroys the controller and the spot, then notifies listeners.
 */
package galbetor

import com.fyber.inneractive.sdk.external.ImpressionData
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveUnitController

class FyberFullscreenAd(ownerController: LoadableAd) :
    BaseAdController2(ownerController) {
    /**
     * Each instance gets its own spot from the global manager, and every call below goes through
     * that spot.
     */
    private val adSpot: InneractiveAdSpot = InneractiveAdSpotManager.get().createSpot()
    private val unitController: InneractiveFullscreenUnitController =
        InneractiveFullscreenUnitController()
    /**
     * Uses the ad unit id as it stands when this object is constructed.
     */
    private var adRequest: InneractiveAdRequest = InneractiveAdRequest(getAdUnitId())

    init {
        // Property initializers run in declaration order before this block, so the spot and the
        // controller already exist when the listeners are wired.
        setUpListeners()
    }

    override fun isReady(): Boolean {
        // Readiness comes straight from the spot, with no local state involved.
        return adSpot.isReady
    }

    override fun releaseResources() {
        // The unit controller is destroyed first, then the spot it was attached to, and only then
        // are listeners notified.
        unitController.destroy()
        adSpot.destroy()
        notifyListeners()
    }

    override fun loadAd() {
        // The delegate hears about the request before the spot is asked, so it sees the start
        // before any result callback.
        primaryDelegate.onAdRequest(this)
        adSpot.requestAd(adRequest)
    }

    private fun setUpListeners() {
        // The controller must be attached to the spot so that the events listener set below
        // receives display events for this spot.
        adSpot.addUnitController(unitController)
        adSpot.setRequestListener(object : InneractiveAdSpot.RequestListener {
            override fun onInneractiveSuccessfulAdRequest(adSpot: InneractiveAdSpot) {
                // If the flag is already set, a repeated success or failure callback is ignored,
                // so primaryDelegate gets one result per load.
                if (isLoading) {
                    return
                }
                isLoading = true
                primaryDelegate.onAdLoadSuccess(this@FyberFullscreenAd)
            }

            override fun onInneractiveFailedAdRequest(
                spot: InneractiveAdSpot?,
                errorCode: InneractiveErrorCode
            ) {
                if (isLoading) {
                    return
                }
                isLoading = true
                // The Inneractive error code's text becomes the AdError2 message.
                primaryDelegate.onAdLoadFailure(
                    this@FyberFullscreenAd,
                    AdError2.create(this@FyberFullscreenAd, errorCode.toString())
                )
            }

        })
        unitController.setEventsListener(object :
            InneractiveFullscreenAdEventsListenerWithImpressionData {

            override fun onAdDismissed(adSpot: InneractiveAdSpot) {
                secondaryDelegate.onLoaded(this@FyberFullscreenAd)
                secondaryDelegate.onClosed(this@FyberFullscreenAd)
            }

            override fun onAdWillOpenExternalApp(adSpot: InneractiveAdSpot) {

            }

            override fun onAdEnteredErrorState(
                adSpot: InneractiveAdSpot,
                adDisplayError: InneractiveUnitController.AdDisplayError
            ) {

            }

            override fun onAdWillCloseInternalBrowser(adSpot: InneractiveAdSpot) {

            }

            // This callback reports the impression, which the delegates take as onClicked. The
            // overload with data handles revenue.
            override fun onAdImpression(adSpot: InneractiveAdSpot) {
                secondaryDelegate.onClicked(this@FyberFullscreenAd)
            }

            override fun onAdClicked(adSpot: InneractiveAdSpot) {
                secondaryDelegate.onShown(this@FyberFullscreenAd)
            }

            override fun onAdImpression(adSpot: InneractiveAdSpot, impressionData: ImpressionData) {
                // The impression price is multiplied by 1000 to give a per-thousand figure; for
                // example, a pricing value of 0.002 stores an eCPM of 2.0.
                setEcpm(impressionData.pricing.value * 1000)
                // The impression is recorded with the event manager before revenue is reported, so
                // the eCPM set above is already in place for both calls.
                AdEventManager.getInstance().addAdImpression(this@FyberFullscreenAd)
                AdRevenueReporter.reportAdRevenue(this@FyberFullscreenAd)
            }
        })
    }
}
