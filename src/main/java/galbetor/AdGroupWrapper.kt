/*
 * Runs the same load, show and teardown cycle as a fullscreen ad wrapper, but ties it to an ad
 * group. AdGroupConfig gates both loading and showing, and AdPrefs records a show time after a
 * close. The companion flag isGloballyDisabled is shared by every instance. A close reported by
 * any instance sets it, which blocks canShowAd everywhere until an attached instance runs
 * destroy2. hasFailed and isLoading expose the request state, and parallax passes a parallax
 * configuration to the request.
 */
package galbetor

import android.app.Activity
import android.webkit.WebView
import android.widget.Toast
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.VelreVelApplication

open class AdGroupWrapper(
    private val unitId: String,
    private val adGroup: String = "default",
    private val directLoad: Boolean = false,
    private val parallax: Boolean = false
) {

    /**
     * Set only by destroy2 and cleared by loadAd; while it is true, a late load result triggers
     * destroy2 again, which returns at once.
     */
    private var destroyed = false
    private var closed = false
    private var paused = false

    protected open var adInfo: FullscreenAdBase? = null
    private var currentRequest: BannerAdProxy? = null
    private var adListener: AdLoadListener? = null

    private var activity: Activity? = null

    /**
     * Set by attachActivity; canShowAd refuses once it is true, and destroy2 clears the shared
     * flag only in that case.
     */
    private var attached = false
    private var webViewCreated = false

    private val webViewHolder = lazy {
        webViewCreated = true
        WebView(VelreVelApplication.context)
    }

    private val webView: WebView
        get() = webViewHolder.value

    private val logTag = "VelreVel_AD"

    private var failed: Boolean = false

    /** True once the request has failed (refused at once, or its load failed); the next load clears it. */
    val hasFailed: Boolean
        get() = failed

    /**
     * True from construction and for each started request; only loadAd's two refusal paths set it
     * to false.
     */
    var isLoading = true
        private set

    /**
     * Receives every outcome of a request, including loadAd's refusals, and is the only writer of
     * adInfo and failed.
     */
    private val internalListener: AdListenerBase = object : AdListenerBase(unitId) {

        override fun onAdLoaded(oo: FullscreenAdBase?) {
            super.onAdLoaded(oo)
            if (destroyed) {
                VelrevelLog.debugFull(logTag, "onAdLoaded, but ad is destroy, unitId: $unitId")
                destroy2()
            } else {
                adInfo = oo
                adListener?.onAdLoaded2(oo)
                // Whenever the loaded ad fires this callback, the wrapper is destroyed; an
                // attached ad with closed still false is logged as destroyed while showing.
                adInfo?.addListener {
                    if (attached && !closed) {
                        AnalyticsEvents.instance.trackDestroyShowingAd(unitId)
                        VelrevelLog.debugFull(logTag, "Destroyed during ad display, unitId: $unitId")
                    }
                    destroy2()
                }

            }
        }

        override fun onAdOpened(oo: FullscreenAdBase?) {
            super.onAdOpened(oo)
            activity?.let { it.setNeedLock(true) }
            if (paused) {
                AnalyticsEvents.instance.trackAttrAdCloseAfterClick(unitId)
            }
            closed = true
            adListener?.onAdClose()
            destroy2()
        }

        override fun onAdClosed(oo: FullscreenAdBase?) {
            super.onAdClosed(oo)
            // This blocks canShowAd on every instance until some attached wrapper runs destroy2.
            isGloballyDisabled = true
            oo?.adSource?.let {
                if (it.contains("admob")) {
                    webView.resumeTimers()
                }
            }
            // A show time is stored only for groups that AdGroupConfig knows.
            if (AdGroupConfig.instance.isGroupConfigured(adGroup)) {
                AdPrefs.recordShowTime(adGroup)
            }
            adListener?.onAdShow()
        }

        override fun onAdClicked(oo: FullscreenAdBase?) {
            super.onAdClicked(oo)
            activity?.let { it.setNeedLock(false) }
            if (paused) {
                AnalyticsEvents.instance.trackAttrAdClickAgain(unitId)
            }
            paused = true
        }

        override fun onError(s: String?) {
            super.onError(s)
            failed = true
            adListener?.onAdFailed(s)
        }
    }

    /**
     * Only in debuggable builds, it toasts the requested unit id and the shown ad URL after
     * attachActivity.
     */
    private fun logAdState() {
        if (isDebuggable()) {
            AppUtils2.showMessageToast("请求: $unitId；展示：${adInfo?.adUrl}", Toast.LENGTH_LONG)
        }
    }

    fun canShowAd(activity: Activity?): Boolean {
        adInfo
        val adReady = adInfo?.isReady ?: false
        isActivityAlive(activity)
        isBaseActivityReady(activity)
        // Both group-level refusals return before currentRequest is paused, so a refused call
        // leaves the request running.
        if (isGloballyDisabled) {
            return false
        }
        if (AdGroupConfig.instance.shouldShowOnce(adGroup)) {
            return false
        }
        currentRequest?.pause()
        if (destroyed) {
            AnalyticsEvents.instance.trackShowDestroyAd(unitId)
        }
        // Example: a ready ad, not destroyed and not attached, with an alive activity whose
        // isBaseActivityReady is false, returns true; after attachActivity the same call returns
        // false.
        if (!destroyed && adInfo != null && adInfo?.isReady == true ) {
            if (attached) {
                return false
            }
            if (isActivityAlive(activity) && !isBaseActivityReady(activity)) {
                return true
            }
        }
        return false
    }

    /**
     * An empty unit id or a refusal from AdGroupConfig ends in onError, with isLoading false and
     * nothing requested.
     */
    fun loadAd(activity: Activity) {
        if (unitId.isEmpty()) {
            VelrevelLog.debugFull(logTag, "no ad, unit id is empty")
            isLoading = false
            internalListener.onError("no ad, unit id is empty")
            return
        }
        if (AdGroupConfig.instance.canShowAd(adGroup)) {
            val msg = "not allow request ad, (unitId: $unitId, group: $adGroup)"
            VelrevelLog.debugFull(logTag, msg)
            isLoading = false
            internalListener.onError(msg)
            return
        }
        adInfo = null
        isLoading = true
        destroyed = false
        attached = false
        closed = false
        paused = false
        failed = false
        AnalyticsEvents.instance.trackAdRequest(NetUtil.hasNetWork(VelreVelApplication.context), unitId)
        if (directLoad) {
            // The cache manager hands back the proxy through the Listener callback, which may
            // happen after loadAd returns.
            AdCacheManager3.getInstance().requestAd(activity, adGroup, unitId, internalListener, Listener {
                currentRequest = it
            }, parallax)
        } else {
            currentRequest = BannerAdProxy(activity, "YOUR_AD_APP_ID", unitId, internalListener)
            // The parallax configuration goes to loadAd before show is called.
            if (parallax) {
                currentRequest?.loadAd(ParallaxConfig.Builder().setParallax(true).build())
            }
            currentRequest?.show()
        }
    }

    /**
     * attached is set even for a null activity, so canShowAd refuses from then on.
     */
    fun attachActivity(activity: Activity?) {
        this.activity = activity
        if (activity != null) {
            adInfo?.showAd(activity)
        }
        attached = true
        logAdState()
    }

    /**
     * Idempotent; it drops every reference and the listener, and releases the shared block only if
     * this instance was shown.
     */
    fun destroy2() {
        if (destroyed) {
            return
        }
        destroyed = true
        adInfo = null
        activity = null
        currentRequest = null
        if (webViewCreated) {
            webView.destroy()
        }
        adListener = null
        if (attached) isGloballyDisabled = false
    }

    fun setAdListener(adListener: AdLoadListener) {
        this.adListener = adListener
    }

    companion object {
        /**
         * Shared by all instances, not reset per request; onAdClosed sets it and destroy2 of an
         * attached wrapper clears it.
         */
        var isGloballyDisabled: Boolean = false
    }
}
