/*
 * Loads an AppLovin interstitial for a given ad token and shows it in a dialog that is built only
 * once an ad arrives. loadAd requests the ad for that token. On receipt, the listener stores the
 * ad, creates the dialog on the current activity, attaches the display and click listeners and
 * reports success. On failure the dialog stays null, so doShow reports a show failure instead of
 * rendering.
 */
package galbetor

import android.app.Activity
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.adview.AppLovinInterstitialAdDialog
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinSdk

/**
 * Applovin interstitial ads
 */
class AppLovinTokenInterstitialAd(ownerController: LoadableAd, private val adToken: String) : ActivityAdBase(ownerController) {
    private var loadedAd: AppLovinAd? = null
    /**
     * Null until adReceived runs, so a doShow call before a successful load reports onFailed.
     */
    private var interstitialDialog: AppLovinInterstitialAdDialog? = null
    override val isReady: Boolean
        get() = loadedAd != null

    override fun releaseResources() {
        notifyListeners()
    }

    override fun doShow(activity: Activity) {
        if (interstitialDialog != null ) {
            interstitialDialog!!.showAndRender(loadedAd)
        } else {
            secondaryDelegate.onFailed(this, AdError2.create(this, "Ad is null"))
        }
    }

    override fun loadAd() {
        primaryDelegate.onAdRequest(this)
        AppLovinSdk.getInstance(appContext2).adService.loadNextAdForAdToken(
            adToken,
            adLoadListener
        )
    }

    /**
     * Empty because the listeners are attached in adReceived; the dialog does not exist at
     * construction time.
     */
    protected fun setupListeners() {}
    private val adLoadListener: AppLovinAdLoadListener = object : AppLovinAdLoadListener {
        override fun adReceived(appLovinAd: AppLovinAd?) {
            // Only the first load callback counts; loaded is set on either outcome.
            if (loaded) { return }
            loaded = true
            loadedAd = appLovinAd
            // Built on activity rather than appContext2, so the dialog is tied to the activity
            // that is current at load time.
            interstitialDialog = AppLovinInterstitialAd.create(
                AppLovinSdk.getInstance(appContext2),
                activity
            )
            interstitialDialog!!.setAdDisplayListener(object : AppLovinAdDisplayListener {
                override fun adDisplayed(ad: AppLovinAd?) {
                    this@AppLovinTokenInterstitialAd.secondaryDelegate.onClicked(this@AppLovinTokenInterstitialAd)
                }

                override fun adHidden(ad: AppLovinAd?) {
                    this@AppLovinTokenInterstitialAd.secondaryDelegate.onClosed(this@AppLovinTokenInterstitialAd)
                }
            })
            interstitialDialog!!.setAdClickListener {
                secondaryDelegate.onShown(this@AppLovinTokenInterstitialAd)
            }
            // Reported only after the dialog and its listeners are in place, so a show triggered
            // by the success callback finds them ready.
            primaryDelegate.onAdLoadSuccess(this@AppLovinTokenInterstitialAd)
        }

        override fun failedToReceiveAd(errorCode: Int) {
            if (loaded) { return }
            loaded = true
            primaryDelegate.onAdLoadFailure(
                this@AppLovinTokenInterstitialAd,
                AdError2.create(
                    this@AppLovinTokenInterstitialAd,
                    errorCode,
                    errorCode.toString()
                )
            )
        }
    }

    init {
        setupListeners()
    }
}
