/*
 * Shows a one-time in-app start ad, and only does so in remote-config variant "B" and on the main
 * thread. start asks the shared repository to cache an ad for an id. Later, tryShowAd or
 * showAppStartAd check that cache and show through a wrapper chosen by whichApp and created on
 * first use. showAppStartAd may cover the screen with a start view while loading, then races a
 * timeout coroutine against the load listener. A shared lock array lets only the first of these
 * act. Nothing in this class clears shown, so an instance shows at most once.
 */
package galbetor

import android.app.Activity
import android.view.ViewGroup
import com.calculator.velrevel.ad.window.WhichApp
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.calculator.velrevel.views.AppStartView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppStartAd(private val whichApp: WhichApp) {

    companion object {
        /**
         * Every public show or cache entry point below returns early unless this is true.
         */
        fun isVariantB(): Boolean = RemoteConfigManager.firstVariant == "B"
    }

    private var shown = false
    /**
     * The repository is a process-wide instance, so cached ads are shared beyond this object.
     */
    private val repository: AdCacheManager3 = AdCacheManager3.getInstance()
    private var uniId: String? = null
    private var startView: AppStartView? = null
    // set once the ad instance has been created
    private var appStarted: Boolean = false
    /**
     * Building the wrapper also sets appStarted, so reset can tell whether a wrapper exists
     * without forcing one into being.
     */
    private val adLazy: AdGroupWrapper by lazy {
        appStarted = true
        createAd()
    }
    private val ad: AdGroupWrapper get() = adLazy

    /**
     * The startView reference is kept after removal; only reset clears it.
     */
    private fun removeStartView(root: ViewGroup?) {
        startView?.setShow(false)
        root?.removeView(startView)
    }

    /**
     * Because adInstance is a val that must be assigned, the when has to cover every WhichApp
     * value.
     */
    private fun createAd(): AdGroupWrapper {
        val adInstance: AdGroupWrapper
        when (whichApp) {
            WhichApp.GALLERY -> {
                adInstance = DefaultPolicy()
            }

            WhichApp.VIDEO -> {
                adInstance = DefaultSettings2()
            }

            WhichApp.BROWSER -> {
                adInstance = PrimaryEnvelopeConfig()
            }
        }
        return adInstance
    }

    private fun logShowState() {
        if (!uniId.isNullOrEmpty()) {
            VelrevelLog.debugFull("velrevel_ad_second", "是否展示过：$shown, 分组：${RemoteConfigManager.firstVariant}")
        } else {
            VelrevelLog.debugFull("velrevel_ad_second", "展示过小app广告")
        }
    }

    /**
     * The launcher activity instance is used as context when it exists, otherwise the caller's
     * activity.
     */
    fun start(activity: Activity, uniId: String) {
        if (!UiUtilsKt.isMainThread) return
        if (!isVariantB()) return
        if (shown) return
        this.uniId = uniId

        val launcher = LauncherActivity.holder.getInstance()
        val context = launcher ?: activity

        repository.cacheAd(context, uniId)
    }

    /**
     * With uniId cleared, canShowAd returns false until start runs again, and shown is left as it
     * was.
     */
    fun reset() {
        uniId = null
        startView = null
        if (!appStarted) {
            return
        }
        ad.destroy2()
    }

    fun isShown(): Boolean = shown

    /**
     * The short-circuit means isCached is reached only with a non-empty id.
     */
    fun canShowAd(): Boolean = !uniId.isNullOrEmpty() && repository.isCached(uniId!!)

    fun tryShowAd(activity: Activity) {
        if (!UiUtilsKt.isMainThread) return
        if (!isVariantB()) return

        logShowState()

        // The pending-interstitial and skip-once flags are each consumed by one call, which then
        // shows nothing.
        if (OpenAppAdHelper.isInterstitialPending) {
            OpenAppAdHelper.resetInterstitialPending()
            return
        }

        if (AdPrefs.isSkipFunOnce()) {
            AdPrefs.setSkipFunOnce(false)
            return
        }

        if (shown) return
        if (uniId.isNullOrEmpty()) return
        if (!canShowAd()) return

        // canShowAd is checked right after loadAd, and shown is set only when attaching happens,
        // so an ad that is not ready can be retried on a later call.
        ad.loadAd(activity)

        val canShow = ad.canShowAd(activity)
        VelrevelLog.debugFull("velrevel_ad_second", "广告能否展示：$canShow")
        if (canShow) {
            ad.attachActivity(activity)
            shown = true
        }
    }

    fun showAppStartAd(
        activity: Activity,
        root: ViewGroup,
        config: AdCallback,
        scope: CoroutineScope,
        onCallback: Invokable
    ) {
        if (!UiUtilsKt.isMainThread) return
        if (!isVariantB()) return

        logShowState()

        if (shown) return
        if (uniId.isNullOrEmpty()) return

        // Only the browser wrapper takes this path.
        if (whichApp != WhichApp.BROWSER) return
        if (!canShowAd()) return

        // shown is set before loading, so a failed or timed-out load still blocks any further
        // attempt.
        shown = true
        val ad = uniId
        // The start view is added only when the repository reports that the cached ad is not
        // ready, so it covers the wait.
        if (ad != null && !repository.isAdReady(ad)) {
            addStartView(activity, root, config)
        }

        // true once onCallback has been invoked
        val isCallBack = booleanArrayOf(false)
        val callback = Invokable {
            onCallback.invoke()
            isCallBack[0] = true
        }

        // true once either the timeout or the load result has been handled
        val locked = booleanArrayOf(false)
        val timerTask = scope.launch {
            // The timeout is in seconds, so an innerAppAdTime of 3 waits 3000 ms; onCallback is
            // passed on only if it has not run yet.
            delay(RemoteConfigManager.innerAppAdTime * 1000L)
            if (locked[0]) return@launch
            locked[0] = true

            showAd(activity, scope, root, if (isCallBack[0]) null else onCallback)
        }

        // The listener is set before loadAd, so a result delivered during that call is still
        // caught.
        this.ad.setAdListener(object : EmptyAdListener() {
            override fun onAdLoaded2(ad: FullscreenAdBase?) {
                super.onAdLoaded2(ad)
                // Winning the lock cancels the timer, so the timeout cannot call showAd a second
                // time.
                if (locked[0]) return
                locked[0] = true
                timerTask.cancel()

                showAd(activity, scope, root, if (!isCallBack[0]) onCallback else null)
            }

            // A failure after the timeout is ignored, since the timeout already handed on the
            // callback. Cancelling the timer keeps showAd from running afterwards.
            override fun onAdFailed(errorMsg: String?) {
                super.onAdFailed(errorMsg)
                if (locked[0]) return
                locked[0] = true
                timerTask.cancel()
                removeStartView(root)
                callback.invoke()
            }

            override fun onAdClose() {
                super.onAdClose()
                removeStartView(root)
            }

            override fun onAdShow() {
                super.onAdShow()
                // The caller's callback runs 500 ms after the ad appears.
                scope.launch {
                    delay(500)
                    callback.invoke()
                }
            }
        })

        this.ad.loadAd(activity)
    }

    /**
     * When the ad can't be shown, onBack runs at once and the start view is removed 500 ms later.
     */
    private fun showAd(
        activity: Activity,
        coroutineScope: CoroutineScope,
        contentView: ViewGroup?,
        onBack: Invokable?
    ) {
        val canShow = ad.canShowAd(activity)
        VelrevelLog.debugFull("velrevel_ad_second", "广告能否展示：$canShow")
        if (canShow) {
            ad.attachActivity(activity)
        } else {
            onBack?.invoke()
            coroutineScope.launch {
                delay(500)
                removeStartView(contentView)
            }
        }
    }

    private fun addStartView(activity: Activity, contentView: ViewGroup, adCallback: AdCallback) {
        startView = AppStartView(activity)
        // The 60 dp elevation keeps the full-size overlay drawn above the root's other children.
        startView!!.elevation = DisplayUtil.dpToPxInt(60).toFloat()
        startView!!.setIconName(adCallback.iconName())
        startView!!.setIconView(adCallback.iconView())
        contentView.addView(startView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        startView!!.setShow(true)
    }
}
