/*
 * Wraps a single fullscreen ad request for one unit id. loadAd resets the per-request flags and
 * starts the request, either through AdCacheManager2 or through a BannerAdProxy, and
 * internalListener receives every result. That listener keeps the loaded ad, forwards events to
 * the AdLoadListener given to setAdListener, and tears the wrapper down through destroy3. Callers
 * check canShowAd and then call attachActivity to show the ad. Subclasses decide through
 * isRequestAllowed whether a request may start at all.
 */
package galbetor

import android.app.Activity
import android.webkit.WebView
import com.renrafen.lib.net.NetUtil

abstract class AbstractAdWrapper(
    private val unitId: String,
    private val appId: String,
    private val directLoad: Boolean
) {

    /**
     * Set only by destroy3 and cleared by loadAd; while it is true, destroy3 returns at once and a
     * late onAdLoaded result is thrown away.
     */
    private var isDestroyed = false
    /**
     * Set by attachActivity, meaning the ad was handed to an activity; canShowAd then refuses, and
     * the ad's own callback uses it with closed to spot a teardown during display.
     */
    private var destroyed = false
    private var closed = false
    /**
     * Set on the first click, so a second click, or an open that follows a click, is logged as a
     * separate analytics event.
     */
    private var paused = false

    protected open var adInfo: FullscreenAdBase? = null
    private var currentRequest: BannerAdProxy? = null
    private var adListener: AdLoadListener? = null

    private var activity: Activity? = null

    private var webViewCreated = false

    /**
     * webViewCreated records whether the lazy has run, so that destroy3 never builds a WebView
     * only to destroy it.
     */
    private val webViewHolder = lazy {
        webViewCreated = true
        WebView(AppContext.instance.context)
    }

    private val webView: WebView
        get() = webViewHolder.value

    private val logTag = "VelreVel_AD"

    private var loadRequested: Boolean = false
    private var requestValid = true

    /**
     * Receives every outcome of a request, including loadAd's early refusals, and is the only
     * place adInfo is filled.
     */
    private val internalListener: AdListenerBase = object : AdListenerBase(unitId) {

        override fun onAdLoaded(oo: FullscreenAdBase?) {
            super.onAdLoaded(oo)
            if (isDestroyed) {
                AppLog.debugFull(logTag, "onAdLoaded, but ad is destroy, unitId: $unitId")
                destroy3()
            } else {
                adInfo = oo
                adListener?.onAdLoaded2(oo)
                // Whenever the loaded ad fires this callback, the wrapper is destroyed; if the ad
                // was attached but onAdOpened had not yet set closed, a destroy-while-showing
                // event is logged first.
                adInfo?.addListener {
                    if (destroyed && !closed) {
                        AdAnalytics.logDestroyShowingAd(unitId)
                        AppLog.debugFull(logTag, "Destroyed during ad display, unitId: $unitId")
                    }
                    destroy3()
                }

            }
        }

        override fun onAdOpened(oo: FullscreenAdBase?) {
            super.onAdOpened(oo)
            activity?.let { it.setNeedLock(true) }
            if (paused) {
                AdAnalytics.logAdCloseAfterClick(unitId)
            }
            closed = true
            adListener?.onAdClose()
            destroy3()
        }

        override fun onAdClosed(oo: FullscreenAdBase?) {
            super.onAdClosed(oo)
            // Reading webView here creates the WebView if it does not exist yet.
            oo?.adSource?.let {
                if (it.contains("admob")) {
                    webView.resumeTimers()
                }
            }
            adListener?.onAdShow()
        }

        override fun onAdClicked(oo: FullscreenAdBase?) {
            super.onAdClicked(oo)
            activity?.let { it.setNeedLock(false) }
            if (paused) {
                AdAnalytics.logAdClickAgain(unitId)
            }
            paused = true
        }

        override fun onError(s: String?) {
            super.onError(s)
            loadRequested = true
            adListener?.onAdFailed(s)
        }
    }

    abstract fun isRequestAllowed(): Boolean

    /**
     * Pauses any pending request first, even when the answer is no. Returns true only if not
     * destroyed, an ad is loaded and ready, it is not yet attached, and the activity is alive
     * while isBaseActivityReady is false.
     */
    fun canShowAd(activity: Activity?): Boolean {
        currentRequest?.pause()
        if (isDestroyed) {
            AdAnalytics.logShowDestroyAd(unitId)
        }
        if (!isDestroyed && adInfo != null && adInfo?.isReady == true && !destroyed) {
            if (isActivityAlive(activity) && !isBaseActivityReady(activity)) {
                return true
            }
        }
        return false
    }

    /**
     * Both refusals report through internalListener.onError, so the caller gets onAdFailed at once
     * and nothing is requested.
     */
    fun loadAd(context: Activity) {
        if (unitId.isEmpty()) {
            AppLog.debugFull(logTag, "no ad, unit id is empty")
            requestValid = false
            internalListener.onError("no ad, unit id is empty")
            return
        }
        if (!isRequestAllowed()) {
            val msg = "not allow request ad, (unitId: $unitId)"
            AppLog.debugFull(logTag, msg)
            requestValid = false
            internalListener.onError(msg)
            return
        }
        // Clearing every flag lets the same wrapper load again after destroy3.
        adInfo = null
        requestValid = true
        isDestroyed = false
        destroyed = false
        closed = false
        paused = false
        loadRequested = false
        AdAnalytics.logAdRequest(NetUtil.hasNetWork(AppContext.instance.context), unitId)
        if (directLoad) {
            AdCacheManager2.getInstance().showAdWithCache(context, unitId, appId, internalListener) {
                currentRequest = it
            }
        } else {
            currentRequest = BannerAdProxy(context, appId, unitId, internalListener)
            currentRequest?.show()
        }
    }

    /**
     * destroyed is set even for a null activity, so canShowAd refuses from then on.
     */
    fun attachActivity(activity: Activity?) {
        this.activity = activity
        if (activity != null) {
            adInfo?.showAd(activity)
        }
        destroyed = true
    }

    /**
     * Idempotent; it drops every reference and the listener, so no later events reach the caller.
     */
    fun destroy3() {
        if (isDestroyed) {
            return
        }
        isDestroyed = true
        adInfo = null
        activity = null
        currentRequest = null
        if (webViewCreated) {
            webView.destroy()
        }
        adListener = null
    }

    fun setAdListener(adListener: AdLoadListener) {
        this.adListener = adListener
    }
}
