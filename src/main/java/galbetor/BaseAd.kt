/*
 * Manages one ad unit from request to teardown: loadAd checks the request, resets the state flags
 * and starts its own AdLoader2 or asks the shared AdCacheManager cache. Every result comes back
 * through adCallback, which stores the loaded controller, forwards events to the AdEventListener4
 * and records analytics. canShowAd gates display, attachActivity marks the ad as handed over, and
 * destroy3 tears the instance down. Closing the ad or the controller's listener also calls
 * destroy3. The boolean fields are shared by these paths and only loadAd resets them.
 */
package galbetor

import android.app.Activity
import android.webkit.WebView

import com.renrafen.lib.net.NetUtil

abstract class BaseAd(
    private val unitId: String,
    private val appId: String,
    private val useSharedLoader: Boolean
) {

    // Built on first use; the flag lets destroy3() skip a WebView that was never created
    private val webViewLazy = lazy {
        webViewCreated = true
        WebView(AppContextHolder.getInstance().context)
    }
    private val logTag = "VelreVel_AD"
    private var adLoader: AdLoader2? = null
    private var adListener: AdEventListener4? = null
    private var activity: Activity? = null
    private var loadFailed: Boolean = false
    private var requestValid: Boolean = true
    private var currentAd: AdControllerBase? = null
    private var destroyed: Boolean = false
    private var attached = false
    private var closed: Boolean = false
    private var webViewCreated: Boolean = false
    /**
     * paused is set on the first ad click; later it marks repeat clicks and close-after-click for
     * analytics.
     */
    private var paused: Boolean = false

    private val webViewInstance: WebView
        get() = webViewLazy.value

    /**
     * Cancels any pending loader before checking. Returns true only when not destroyed, a ready
     * controller exists, nothing is attached yet, and the given activity is active and not
     * destroyed.
     */
    fun canShowAd(activity: Activity?): Boolean {
        adLoader?.cancel()
        if (destroyed) {
            AnalyticsEvents.instance.trackShowDestroyAd(unitId)
        }
        return !destroyed && getCurrentAd() != null && getCurrentAd()?.isReady() == true &&
                !attached && ActivityIntentUtils.isActive(activity)
                && !ActivityIntentUtils.isNullOrDestroyed(activity)
    }

    protected open fun getCurrentAd(): AdControllerBase? = currentAd

    abstract fun isRequestAllowed(): Boolean

    fun loadAd(context: Activity) {
        val length = unitId.isEmpty()
        if (length) {
            val msg = "no ad, unit id is empty"
            AppLog.logDebugTagged(logTag, msg)
            requestValid = false
            adCallback.onError(msg)
            return
        }
        // Both early exits go through adCallback.onError, so loadFailed is set and
        // onAdFailedToLoad fires just as for a network failure.
        if (!isRequestAllowed()) {
            val msg = "not allow request ad, (unitId: $unitId)"
            AppLog.logDebugTagged(logTag, msg)
            requestValid = false
            adCallback.onError(msg)
            return
        }
        // Clears every per-request flag so that a destroyed or already shown instance can load
        // again.
        setCurrentAd(null)
        requestValid = true
        destroyed = false
        attached = false
        closed = false
        loadFailed = false
        paused = false
        AnalyticsEvents.instance.trackAdRequest(
            NetUtil.hasNetWork(AppContextHolder.getInstance().context),
            unitId
        )
        if (!useSharedLoader) {
            adLoader = AdLoader2(context, appId, unitId, adCallback).also {
                it.load()
            }
        } else {
            // Here the cache owns loading, and adLoader is filled in only when onLoaded reports
            // the serving AdLoader2, so canShowAd may still find it null.
            AdCacheManager.getCache().requestAd(context, unitId, appId, adCallback, object : LoaderCallback {
                override fun onLoaded(adLoader: AdLoader2) {
                    this@BaseAd.adLoader = adLoader
                }
            })
        }
    }

    fun setAdListener(adListener: AdEventListener4) {
        this.adListener = adListener
    }

    fun destroy3() {
        // destroyed is set before cleanup, so repeat calls from onAdClosed, the controller
        // listener or a late onAdLoaded return at once.
        if (destroyed) {
            return
        }
        destroyed = true
        setCurrentAd(null)
        activity = null
        adLoader = null
        // Reading webViewInstance would build a WebView through the lazy delegate, so it is
        // touched only when one already exists.
        if (webViewCreated) {
            webViewInstance.destroy()
        }
        adListener = null
    }

    fun attachActivity(activity: Activity?) {
        this.activity = activity
        if (activity != null) {
            getCurrentAd()?.handleActivity(activity)
        }
        // attached is set even for a null activity; from then on canShowAd returns false until the
        // next load.
        attached = true
    }

    private val adCallback = object : AdEventLogger2(unitId) {
        override fun onAdClicked(admobAdController: AdControllerBase?) {
            super.onAdClicked(admobAdController)
            activity?.let {
                ActivityIntentUtils.setNeedLock(it, false)
            }
            if (paused) {
                AnalyticsEvents.instance.trackAttrAdClickAgain(unitId)
            }
            paused = true
        }

        override fun onAdClosed(admobAdController: AdControllerBase?) {
            super.onAdClosed(admobAdController)
            activity?.let { ActivityIntentUtils.setNeedLock(it, true) }
            if (paused) {
                AnalyticsEvents.instance.trackAttrAdCloseAfterClick(unitId)
            }
            closed = true
            adListener?.onAdClose()
            destroy3()
        }

        override fun onError(msg: String?) {
            super.onError(msg)
            loadFailed = true
            adListener?.onAdFailedToLoad(msg)
        }

        override fun onAdLoaded(admobAdController: AdControllerBase?) {
            super.onAdLoaded(admobAdController)
            // A load that finishes after destroy3 is not kept as the current ad.
            if (destroyed) {
                AppLog.logDebugTagged(logTag, "onAdLoaded, but ad is destroy, unitId: $unitId")
                destroy3()
                return
            }
            setCurrentAd(admobAdController)
            adListener?.onAdLoaded(admobAdController)
            // When the controller's listener fires, an ad that is attached and not yet closed is
            // logged as destroyed while showing, and the instance is torn down.
            getCurrentAd()?.addListener {
                if (attached && !closed) {
                    AnalyticsEvents.instance.trackDestroyShowingAd(unitId)
                    AppLog.logDebugTagged(
                        logTag,
                        "Destroyed during ad display, unitId: $unitId"
                    )
                }
                destroy3()
            }
        }

        override fun onAdImpression(admobAdController: AdControllerBase?) {
            super.onAdImpression(admobAdController)
            val adInfo = admobAdController?.getNetworkName()
            val admob = adInfo?.contains("admob") == true
            // Creates the WebView on first use. WebView.resumeTimers resumes timers for all
            // WebViews in the process.
            if (admob) {
                webViewInstance.resumeTimers()
            }
            adListener?.onAdShow()
        }
    }

    protected open fun setCurrentAd(currentAd: AdControllerBase?) {
        this.currentAd = currentAd
    }

}
