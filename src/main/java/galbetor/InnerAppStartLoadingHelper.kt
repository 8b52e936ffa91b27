/*
 * Shows a full-screen loading overlay inside an activity while an ad loads, then either hands off
 * to the ad or removes the overlay. create returns a helper only when
 * UiUtils.isVipFeatureEnabled() is false. show adds the overlay and starts loadAd, which races an
 * ad listener against a coroutine timeout through a shared hasCompleted flag, so the first of the
 * two to set it runs loadAdOrSkip. hideView and release both remove the overlay and clear
 * showPending, after which show only hides. release also cancels pending handler posts and the
 * timeout, and it destroys the loader only if it was ever created.
 */
package galbetor

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.calculator.velrevel.views.AppStartView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InnerAppStartLoadingHelper private constructor(private val config: AdHandler) {

    companion object Factory {
        fun create(config: AdHandler): InnerAppStartLoadingHelper? {
            if (!UiUtils.isVipFeatureEnabled()) return InnerAppStartLoadingHelper(config)
            return null
        }
    }

    private var rootView: ViewGroup? = null
    private var startView:  AppStartView? = null
    private var adLoaded = false
    /**
     * Creating the loader sets adLoaded, which release checks so it never creates a loader just to
     * destroy it.
     */
    private val adLoader: AdController3 by lazy { adLoaded = true; config.getAdInfo() }
    private val handler = Handler(Looper.getMainLooper())
    private var showPending = true
    private var timeoutJob: Job? = null

    /**
     * result is passed through to config.setVisible: false on failure or skip, true after the ad
     * closes, and null from hideAppStart.
     */
    private fun hideView(result: Boolean?) {
        startView?.setShow(false)
        showPending = false
        rootView?.removeView(startView)
        config.setVisible( result)
    }
    private fun loadAdOrSkip(activity: Activity) {
        // When the ad can show, the overlay is only hidden after 500 ms, not removed, which leaves
        // removal to onAdClose or release. Otherwise the failure is reported, the overlay is
        // removed and the cached ad for this unit is dropped.
        if(adLoader.canShowAd(activity)) {
            AdCacheStore.setSkipFunOnce(true)
            adLoader.onActivityResumed(activity)
            handler.postDelayed({
                startView?.setShow(false)
                showPending = false
            }, 500L)
        } else {
            config.onAdLoadFailed()
            hideView(false)
            AdCacheManager2.getInstance().removeCachedAd(config.getAdUnitId())
        }
    }
    private fun loadAd(activity: Activity, scope: CoroutineScope) {
        if (!config.isAdReady()) return
        config.onAdClicked()
        // hasCompleted is shared by the timeout coroutine and the load listener; whichever sets it
        // first proceeds, and the other returns.
        var hasCompleted = false
        val startTime = SystemClock.elapsedRealtime()
        AdCacheStore.setSkipFunOnce(false)
        // give up waiting for the load after the remotely configured time
        val job = scope.launch {
            // The remote value is multiplied as seconds, so a value of 3 gives a 3000 ms wait.
            delay(RemoteConfigManager.getInnerAppAdTime() * 1000L)
            if (hasCompleted) return@launch
            hasCompleted = true
            loadAdOrSkip(activity)
        }
        timeoutJob = job
        adLoader.setAdListener(object: AdCallbackAdapter() {
            override fun onAdLoaded3(c: AdControllerBase) {
                println("Lumo onAdLoaded")
                super.onAdLoaded3(c)
                if (hasCompleted) return
                hasCompleted = true
                job.cancel()
                // keep the loading view up for at least one second
                val offset = 1000L
                val wait = SystemClock.elapsedRealtime() - startTime
                // If the load finishes 300 ms after start, wait is 300 and the delay is 700; after
                // 1500 ms the delay is 0; a wait of 0 gives the full 1000.
                val delayTime = if(wait > offset) {
                    0L
                } else if (wait > 0L) {
                    offset - wait
                } else {
                    offset
                }
                handler.postDelayed({
                    loadAdOrSkip(activity)
                }, delayTime)
            }
            // Unlike onAdLoaded3, this path does not check hasCompleted before reporting the
            // failure and hiding the overlay.
            override fun onAdFailedToLoad(p0: String) {
                println("Lumo onAdError $p0")
                super.onAdFailedToLoad(p0)
                config.onAdLoadFailed()
                hasCompleted = true
                job.cancel()
                hideView(false)
            }

            override fun onAdClose() {
                println("Lumo onAdClose")
                super.onAdClose()
                hideView(true)
            }

            override fun onAdShow() {
                println("Lumo onAdShow")
                super.onAdShow()
                config.onAdShow()
            }
        })
        adLoader.loadAd(activity)
    }

    fun show(activity: Activity, rootView: ViewGroup, scope: CoroutineScope) {
        // Goes straight to hideView(false) when the helper was already hidden or released, the ad
        // is not ready, or AdShowController.checkShowOnce returns true for "open_inner_app".
        if (!showPending || !config.isAdReady() || AdShowController.checkShowOnce("open_inner_app")) {
            hideView(false)
            return
        }
        this.rootView = rootView
        val startView = AppStartView(activity).apply {
            elevation = DisplayUtil.dpToPxInt(60).toFloat()
            setIconName(config.getAdType())
            setIconView(config.getAdStatus())
        }
        this.startView = startView
        // -1 is MATCH_PARENT for both width and height, so the overlay covers the whole root; the
        // 60dp elevation set above draws it over sibling views.
        rootView.addView(startView, -1, -1)
        startView.setShow(true)
        loadAd(activity, scope)
    }

    fun hideAppStart() {
        hideView(null)
    }

    fun release() {
        startView?.setShow(false)
        showPending = false
        rootView?.removeView(startView)
        handler.removeCallbacksAndMessages(null)
        timeoutJob?.cancel()
        timeoutJob = null
        rootView = null
        startView = null
        // Returning here keeps the lazy initializer from running, since running it would call
        // config.getAdInfo() only to destroy the result.
        if (!adLoaded) return
        adLoader.destroy2()
    }
}
