/*
 * Loads and shows an interstitial through the AppLovin SDK ad service, outside MAX mediation. The
 * constructor builds one dialog on the application context and attaches its display and click
 * listeners. loadAd asks the service for the next interstitial, and the load listener stores the
 * ad and reports to the primary delegate. isReady then depends on that stored ad, and doShow
 * renders it in the dialog.
 */
package galbetor

import android.app.Activity
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.adview.AppLovinInterstitialAdDialog
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk

/**
 * Applovin interstitial ads
 */
class AppLovinInterstitialLoader(ownerController: LoadableAd) : ActivityAdBase(ownerController) {
    private var loadedAd: AppLovinAd? = null
    /**
     * Assigned in init before setupListeners runs, because setupListeners needs it.
     */
    private val interstitialDialog: AppLovinInterstitialAdDialog

    override val isReady: Boolean
        get() = loadedAd != null

    /**
     * Only notifies listeners; the dialog and the stored ad are kept.
     */
    override fun releaseResources() {
        notifyListeners()
    }

    override fun doShow(activity: Activity) {
        // The activity argument is not used; the dialog was built on appContext2.
        interstitialDialog.showAndRender(loadedAd)
    }

    override fun loadAd() {
        primaryDelegate.onAdRequest(this)
        AppLovinSdk.getInstance(appContext2).adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, adLoadListener)
    }

    protected fun setupListeners() {
        interstitialDialog.setAdDisplayListener(object : AppLovinAdDisplayListener {
            override fun adDisplayed(ad: AppLovinAd?) {
                this@AppLovinInterstitialLoader.secondaryDelegate.onClicked(this@AppLovinInterstitialLoader)
            }

            override fun adHidden(ad: AppLovinAd?) {
                this@AppLovinInterstitialLoader.secondaryDelegate.onClosed(this@AppLovinInterstitialLoader)
            }
        })
        interstitialDialog.setAdClickListener { secondaryDelegate.onShown(this@AppLovinInterstitialLoader) }
    }

    init {
        interstitialDialog = AppLovinInterstitialAd.create(
            AppLovinSdk.getInstance(appContext2),
            appContext2
        )
        setupListeners()
    }

    /**
     * Declared after init, so it is still unset while init runs; loadAd is the first place it is
     * used.
     */
    private val adLoadListener: AppLovinAdLoadListener = object : AppLovinAdLoadListener {
        override fun adReceived(appLovinAd: AppLovinAd?) {
            // The first callback wins: loaded is set on success and on failure alike, so any later
            // callback is dropped.
            if (loaded) { return }
            loaded = true
            loadedAd = appLovinAd
            primaryDelegate.onAdLoadSuccess(this@AppLovinInterstitialLoader)
        }

        override fun failedToReceiveAd(errorCode: Int) {
            if (loaded) { return }
            loaded = true
            primaryDelegate.onAdLoadFailure(
                this@AppLovinInterstitialLoader,
                AdError2.create(this@AppLovinInterstitialLoader, errorCode, errorCode.toString())
            )
        }
    }
}
