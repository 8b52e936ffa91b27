/*
 * Loads and shows one AdMob app open ad for its owning controller, and passes SDK events on to
 * delegates and trackers. loadAd starts an AppOpenAd load with loadCallback. The first success or
 * failure flips the inherited loaded flag. On success, the ad gets fullScreenCallback and a
 * paid-event listener before it is stored. isReady turns true once the ad is stored, and doShow
 * hands it the activity. Both callbacks are built in init, so they exist before any load call.
 */
package galbetor

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AdMobAppOpenController internal constructor(
    ownerController: LoadableAd,
) : ActivityAdBase(ownerController), ViewModelProvider2 {

    private var appOpenAd: AppOpenAd? = null
    /**
     * Created during construction from the inherited tracker. It receives paid-value events from
     * the ad's listener and impression events from fullScreenCallback.
     */
    private val paidEventTracker = AdImpressionTracker(tracker)
    /**
     * Both callbacks are lateinit and are assigned in createCallbacks from init.
     * fullScreenCallback is only read inside onAdLoaded, which runs after construction.
     */
    private lateinit var fullScreenCallback: FullScreenContentCallback
    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback

    init {
        createCallbacks()
    }

    override fun getViewModel(): AdEventTracker3 = tracker

    /**
     * Nothing in this class clears appOpenAd, so once an ad has loaded this stays true.
     */
    override val isReady: Boolean
        get() = appOpenAd != null

    override fun releaseResources() {
        notifyListeners()
    }

    /**
     * Does nothing when no ad has loaded yet.
     */
    override fun doShow(activity: Activity) { appOpenAd?.show(activity) }

    override fun loadAd() {
        AdLogger.debug("AdMobOpenAdloadAd")
        val adRequest = AdMobUtils.buildAdRequest(config)
        // The delegate hears of the request before the load starts, while the tracker is told only
        // after AppOpenAd.load returns.
        primaryDelegate.onAdRequest(this)
        AppOpenAd.load(
            appContext2, adUnitId, adRequest,
            loadCallback
        )
        tracker.onAdRequested(this)
    }

    /**
     * Defines callbacks.
     */
    private fun createCallbacks() {
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            override fun onAdLoaded(ad: AppOpenAd) {
                // Whichever of onAdLoaded or onAdFailedToLoad arrives first while loaded is false
                // takes effect, and later calls are ignored. Nothing in this class resets the
                // flag.
                if (!loaded) {
                    loaded = true
                    ad.fullScreenContentCallback = fullScreenCallback
                    ad.setOnPaidEventListener { adValue ->
                        paidEventTracker.onAdValuePaid(adValue, this@AdMobAppOpenController)
                        AdMobUtils.reportAdValue(this@AdMobAppOpenController, adValue)
                    }
                    // Stored before onAdLoadSuccess, so isReady is already true when the
                    // delegate reacts.
                    appOpenAd = ad
                    primaryDelegate.onAdLoadSuccess(this@AdMobAppOpenController)
                    tracker.onAdFilled(this@AdMobAppOpenController)
                }
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param error the error.
             */
            override fun onAdFailedToLoad(error: LoadAdError) {
                if (!loaded) {
                    loaded = true
                    // The SDK error code and message are wrapped into an AdError2 with this
                    // controller as its source.
                    primaryDelegate.onAdLoadFailure(
                        this@AdMobAppOpenController,
                        AdError2.create(
                            this@AdMobAppOpenController,
                            error.code,
                            error.message
                        )
                    )
                }
            }
        }

        fullScreenCallback = object : FullScreenContentCallback() {
            /**
             * Called when the ad failed to show full screen content.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                secondaryDelegate.onFailed(
                    this@AdMobAppOpenController, AdError2.create(
                        this@AdMobAppOpenController,
                        adError.code, adError.message
                    )
                )
            }

            /**
             * Called when an impression is recorded for an ad.
             */
            override fun onAdImpression() {
                secondaryDelegate.onClicked(this@AdMobAppOpenController)
                tracker.onAdImpression(this@AdMobAppOpenController)
                paidEventTracker.onAdImpression(this@AdMobAppOpenController)
            }

            /**
             * Called when ad is shown.
             */
            override fun onAdShowedFullScreenContent() {}

            /**
             * Called when ad is dismissed.
             */
            override fun onAdDismissedFullScreenContent() {
                secondaryDelegate.onClosed(this@AdMobAppOpenController)
            }

            override fun onAdClicked() {
                secondaryDelegate.onShown(this@AdMobAppOpenController)
                tracker.onAdClick(this@AdMobAppOpenController)
            }
        }
        // Runs only after both callbacks have been assigned.
        ErrorRouter.dispatchEvent(ownerController, this)
    }
}
