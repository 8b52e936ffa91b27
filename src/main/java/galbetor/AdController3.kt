/*
 * Manages one ad unit from request to teardown: loadAd resets the per-instance flags and requests
 * through either a direct AdControllerLoader or AdCacheManager2, and the private listener object
 * receives load, impression, click, close and error callbacks, stores the loaded ad and forwards
 * them to the AdCallback4 given to setAdListener. canShowAd combines the companion flag sAdShown,
 * the group's show-once rule and the per-instance flags, while onActivityResumed records the
 * activity used later by close and click handling. destroy2 is the one teardown path, reached from
 * close, from the ad's own destroy listener and from a load that finishes after teardown, and it
 * runs at most once until loadAd is called again.
 */
package galbetor

import android.app.Activity
import android.webkit.WebView
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.VelreVelApplication

/**
 * 广告控制类
 */
open class AdController3 @JvmOverloads constructor(
    unitId: String,
    adGroup: String = "default",
    private val useAdManager: Boolean = false,
    private val autoShow: Boolean = false
) {
    private val unitId: String = unitId
    private val adGroup: String = adGroup
    private var isDestroyed  = false
    protected open var currentAd: AdControllerBase? = null
    private var adLoader: AdControllerLoader? = null

    private var adListener : AdCallback4? = null
    private var isResumed  = false
    private var isAdShowing  = false
    private var isAdDismissed  = false
    private var hasWebView = false
    private var activity: Activity? = null
    private var hasLoadError = false
    private var hasShownAd = false

    private val logTag: String = "VelreVel_AD"

    private val webView by lazy {
        hasWebView = true
        WebView(VelreVelApplication.getAppContext())
    }

    // 广告是否可用
    var isAvailable: Boolean = true
        private set

    /**
     * 判断是否能展示广告
     */
    fun canShowAd(activity: Activity): Boolean {
        val adState = "has Ad Show = ${sAdShown},ad:${unitId},!isDestroy:${!isDestroyed},${currentAd != null},isAdLoad:${currentAd?.isReady == true},!isShow:${!isResumed},isValid:${ActivityIntentUtils.isActive(activity)},!isStopped:${!ActivityIntentUtils.isNullOrDestroyed(activity)}"
        // sAdShown is shared by all instances. Once any ad makes an impression, no instance can
        // show until the instance whose ad was shown runs destroy2.
        if (sAdShown) {
            return false
        }
        if (AdShowController.checkShowOnce(adGroup)) {
            return false
        }
        // Runs on every check that passes the two gates above, so asking whether an ad can be
        // shown also releases the loader.
        adLoader?.release()
        //如果广告已经销毁了，上层还持有这个引用，调用可展示能力，需要上报事件
        if (isDestroyed) {
            // The event is only reported; the return below is still false because isDestroyed is
            // part of it.
            AnalyticsEvents.trackShowDestroyAd(unitId)
        }
        // isResumed becomes true in onActivityResumed and is reset only by loadAd, so once the
        // activity has been resumed this returns false until the next load.
        return (!isDestroyed
                && currentAd != null
                && currentAd?.isReady == true
                && !isResumed
                && ActivityIntentUtils.isActive(activity)
                && !ActivityIntentUtils.isNullOrDestroyed(activity))
    }

    /**
     * 设置广告回调监听
     */
    fun setAdListener(adListener: AdCallback4) {
        this.adListener = adListener
    }

    /**
     * 广告加载
     */
    fun loadAd(activity: Activity) {
        // The error goes through the same listener as a real load failure, so hasLoadError is set
        // and adListener.onAdFailedToLoad fires.
        if (unitId.isEmpty()) {
            AppLogger.debug(logTag, "no ad, unit id is empty")
            isAvailable = false
            listener.onError("no ad, unit id is empty")
            return
        }
        if (AdShowController.isLimited(adGroup)) {
            val msg = "not allow request ad, (unitId: $unitId, group: $adGroup)"
            AppLogger.debug(logTag, msg)
            isAvailable = false
            listener.onError(msg)
            return
        }
        // Clearing isDestroyed lets an instance be loaded again after destroy2, but destroy2 also
        // nulled adListener, so setAdListener must be called again for results to reach a caller.
        currentAd = null
        isAvailable = true
        isDestroyed = false
        isResumed = false
        isAdShowing = false
        isAdDismissed = false
        hasLoadError = false
        AnalyticsEvents.trackAdRequest(NetUtil.hasNetWork(VelreVelApplication.getAppContext()), unitId)
        if (!useAdManager) {
            // The loader keeps a reference to the listener field, which is initialized during
            // construction, before loadAd can be called.
            adLoader = AdControllerLoader(activity, "YOUR_AD_APP_ID", unitId, listener)
            if (autoShow) {
                adLoader?.setConfig(CompositeConfig.Builder().setEnabled(true).build())
            }
            adLoader?.load()
        } else {
            // The cache manager hands back its loader through the callback so destroy2 and
            // canShowAd can reach it.
            AdCacheManager2.getInstance().getOrLoadAd(activity, adGroup, unitId, listener, { loader -> adLoader = loader }, autoShow)
        }
    }

    private val listener = object : AdListenerLogger(unitId) {
        override fun onAdLoaded(ad: AdControllerBase?) {
            super.onAdLoaded(ad)
            // A load that finishes after teardown is neither stored nor forwarded; destroy2
            // returns at once here because isDestroyed is already true.
            if (isDestroyed) {
                AppLogger.debug(logTag, "onAdLoaded, but ad is destroy, unitId: $unitId")
                destroy2()
                return
            }
            currentAd = ad
            adListener?.onAdLoaded3(ad)

            // 广告销毁监听
            val currentAdTemp: BaseAdController? = currentAd
            if (currentAdTemp !=null) {
                // When the ad itself is destroyed, this controller tears down too, and the case
                // where the activity was resumed and no close had yet been seen is reported.
                currentAdTemp.addListener { ad ->
                    if (isResumed && !isAdShowing) {
                        AnalyticsEvents.trackDestroyShowingAd(unitId)
                        AppLogger.debug(logTag,"Destroyed during ad display, unitId: $unitId")
                    }
                    destroy2()
                }
            }
        }

        override fun onAdImpression(ad: AdControllerBase?) {
            super.onAdImpression(ad)
            // Setting hasShownAd lets this instance's destroy2 clear the shared flag later.
            setAdShown(true)
            hasShownAd = true
            // AdMob 广告展示时恢复 WebView 计时器
            if (ad != null && AdPlatformNames.getPlatformName(ad.adType).contains("admob", ignoreCase = true)) {
                webView.resumeTimers()
            }
            if (AdShowController.hasIntervalConfig(adGroup)) {
                AdCacheStore.recordShowTime(adGroup)
            }
            adListener?.onAdShow()
        }

        override fun onAdClosed(ad: AdControllerBase?) {
            super.onAdClosed(ad)
            // Close sets the lock to true and a click sets it to false, using the activity stored
            // by onActivityResumed.
            activity?.let { ActivityIntentUtils.setNeedLock(it, true) }

            // isAdDismissed becomes true on the first click, so here it means the ad was clicked
            // before closing.
            if (isAdDismissed) {
                AnalyticsEvents.trackAttrAdCloseAfterClick(unitId)
            }
            isAdShowing = true
            adListener?.onAdClose()

            // A closed ad is always torn down; loadAd must run again before another show.
            destroy2()
        }

        override fun onAdClicked(ad: AdControllerBase?) {
            super.onAdClicked(ad)
            activity?.let { ActivityIntentUtils.setNeedLock(it, false) }

            // Only clicks after the first are reported, since the first click sets the flag below.
            if (isAdDismissed) {
                AnalyticsEvents.trackAttrAdClickAgain(unitId)
            }
            isAdDismissed = true
        }

        override fun onError(error: String?) {
            super.onError(error)
            hasLoadError = true
            adListener?.onAdFailedToLoad(error)
        }
    }

    /**
     * 记录当前 Activity 并交给已加载的广告
     */
    fun onActivityResumed(activity: Activity?) {
        this.activity = activity
        if (activity != null) {
            val currentAdT: ActivityCallback? = currentAd
            currentAdT?.handleActivity(activity)
        }
        isResumed = true
        logAdRequest()
    }

    private fun logAdRequest() {
        if (UiUtils.isDebuggable()) {
            val currentAdTemp: AdControllerBase? = currentAd
            showMessageToast("请求: ${unitId}；展示：${currentAdTemp?.adSource}", 1)
        }
    }

    /**
     * 销毁广告
     */
    fun destroy2() {
        if (isDestroyed) {
            return
        }
        isDestroyed = true
        currentAd = null
        activity = null
        adLoader = null
        // The check avoids touching the lazy webView, which would otherwise create a WebView only
        // to destroy it.
        if (hasWebView) {
            webView.destroy()
        }
        adListener = null
        // Clears the shared flag if this instance's ad set it, so every instance can pass canShowAd again.
        if (hasShownAd) sAdShown = false
        hasShownAd = false
    }

    companion object {
        /**
         * One value for the whole process, shared by every instance of the class.
         */
        private var sAdShown = false

        val isAdShown: Boolean get() = sAdShown


        fun setAdShown(adShown: Boolean) {
            sAdShown = adShown
        }
    }
}
