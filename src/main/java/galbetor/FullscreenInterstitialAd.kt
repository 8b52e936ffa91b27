/*
 * Wraps a fullscreen interstitial from the Fyber Inneractive SDK. Building the object creates a
 * spot and a fullscreen unit controller, makes a request for the ad unit id and attaches
 * listeners. loadAd tells primaryDelegate and then sends the request. The request listener reports
 * one outcome, guarded by the shared loaded flag, and unit events go to secondaryDelegate. An
 * impression with pricing data sets the eCPM and reports revenue. doShow displays the ad through
 * the controller, and releaseResources destroys both SDK objects.
 */
package galbetor

import android.app.Activity
import com.fyber.inneractive.sdk.external.ImpressionData
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveUnitController

class FullscreenInterstitialAd(ownerController: LoadableAd) :
    ActivityAdBase(ownerController) {
    /**
     * The spot and controller are created with the object, and setupListeners attaches the
     * controller to the spot.
     */
    private val adSpot = InneractiveAdSpotManager.get().createSpot()
    private val unitController = InneractiveFullscreenUnitController()

    private var adRequest: InneractiveAdRequest


    init {
        // getAdUnitId() is read once here, so every later loadAd reuses this same request and id.
        adRequest = InneractiveAdRequest(getAdUnitId())
        setupListeners()
    }

    override val isReady: Boolean
        get() = adSpot.isReady

    override fun releaseResources() {
        unitController.destroy()
        adSpot.destroy()
        // Listeners are notified only after both SDK objects are destroyed.
        notifyListeners()
    }

    override fun doShow(activity: Activity) {
        unitController.show(activity)
    }

    override fun loadAd() {
        // The delegate hears of the request before it is sent to the SDK.
        primaryDelegate.onAdRequest(this)

        adSpot.requestAd(adRequest)
    }

    protected fun setupListeners() {
        adSpot.addUnitController(unitController)
        adSpot.setRequestListener(object : InneractiveAdSpot.RequestListener {
            override fun onInneractiveFailedAdRequest(
                spot: InneractiveAdSpot?, errorCode: InneractiveErrorCode,
            ) {
                // The loaded flag guards both callbacks, so only the first outcome after it was
                // false reaches primaryDelegate and later ones are dropped.
                if (loaded) {
                    return
                }
                loaded = true
                primaryDelegate.onAdLoadFailure(
                    this@FullscreenInterstitialAd,
                    AdError2.create(this@FullscreenInterstitialAd, errorCode.toString())
                )
            }

            override fun onInneractiveSuccessfulAdRequest(spot: InneractiveAdSpot) {
                if (loaded) {
                    return
                }
                loaded = true
                primaryDelegate.onAdLoadSuccess(this@FullscreenInterstitialAd)
            }
        })

        unitController.setEventsListener(object :
            InneractiveFullscreenAdEventsListenerWithImpressionData {
            override fun onAdClicked(spot: InneractiveAdSpot) {
                secondaryDelegate.onShown(this@FullscreenInterstitialAd)
            }

            override fun onAdDismissed(spot: InneractiveAdSpot) {
                secondaryDelegate.onClosed(this@FullscreenInterstitialAd)
            }

            override fun onAdEnteredErrorState(
                spot: InneractiveAdSpot, error: InneractiveUnitController.AdDisplayError,
            ) {

            }

            override fun onAdImpression(spot: InneractiveAdSpot) {
                secondaryDelegate.onClicked(this@FullscreenInterstitialAd)
            }

            override fun onAdImpression(
                spot: InneractiveAdSpot, impressionData: ImpressionData,
            ) {
                // The pricing value is multiplied by 1000 before it is stored, so 0.002 becomes
                // 2.0.
                setEcpm(impressionData.pricing.value * 1000)
                // The impression is recorded before revenue is reported, and both run after the
                // eCPM is set.
                AdEventManager.getInstance().addAdImpression(this@FullscreenInterstitialAd)
                AdRevenueReporter.reportAdRevenue(this@FullscreenInterstitialAd)
            }

            override fun onAdWillCloseInternalBrowser(spot: InneractiveAdSpot) {

            }

            override fun onAdWillOpenExternalApp(spot: InneractiveAdSpot) {

            }
        })
    }
}
