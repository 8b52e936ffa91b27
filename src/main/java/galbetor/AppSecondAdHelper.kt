/*
 * Shows a secondary ad for the gallery, video or browser app, but only to users who are not VIP
 * and whose remote-config first variant is "B". tryShowAd caches an ad under a unique id through
 * AdCacheManager3. showSecondAd or showAppStartAd later checks that cache, loads the app-specific
 * controller and displays it. adShown, once set, is never cleared in this class, so each helper
 * shows at most one ad. showAppStartAd races a remote-config timeout against the load callbacks,
 * and a finished flag lets only the first outcome act.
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

/**
 * app二跳广告管理工具类，仅B组展示
 */
class AppSecondAdHelper(private val whichApp: WhichApp) {
    /**
     * The overlay added by addAppStartView; reset drops this reference without detaching the view
     * from its parent.
     */
    private var appStartView: AppStartView? = null

    //广告缓存的唯一标识
    private var uniId: String? = null

    private var adShown = false
    private val adManager = AdCacheManager3.getInstance()
    private var adLoaded = false

    /**
     * Creating the controller sets adLoaded, so reset can skip destroy2 instead of building a
     * controller only to destroy it.
     */
    private val lazyAd: AdController3 by lazy {
        adLoaded = true
        createAdForApp()
    }

    private val ad: AdController3 get() = lazyAd

    //创建对应的广告
    private fun createAdForApp(): AdController3 {
        // Each WhichApp value maps to its own controller type, and the when has no else branch.
        return when (whichApp) {
            WhichApp.GALLERY -> {
                PhoneLayoutConfig()
            }

            WhichApp.VIDEO -> {
                DefaultConfigSource()
            }

            WhichApp.BROWSER -> {
                BrowserAdController()
            }
        }
    }

    /**
     * The view is hidden before it is detached; when parentView is null, only the hide step
     * happens.
     */
    private fun removeAppStartView(parentView: ViewGroup?) {
        appStartView?.setShow(false)
        parentView?.removeView(appStartView)
    }

    companion object {
        // A B组入口
        fun isGroupBEnabled(): Boolean {
            // Every show path requires this "B" check.
            return RemoteConfigManager.firstVariant == "B"
        }

        //二跳广告分组
        fun isSecondGroupB(): Boolean {
            return RemoteConfigManager.secondVariant == "B"
        }
    }

    private fun logAdStatus() {
        // The log message depends on whether tryShowAd has stored an id.
        if (uniId.isNullOrEmpty()) {
            AppLogger.d("velrevel_ad_second", "展示过小app广告")
        } else {
            AppLogger.d(
                "velrevel_ad_second",
                "是否展示过：$adShown, 分组：${RemoteConfigManager.firstVariant}"
            )
        }
    }

    private fun addAppStartView(
        activity: Activity,
        parentView: ViewGroup,
        config: AdHandler,
    ) {
        appStartView = AppStartView(activity).apply {
            // 60dp is converted to pixels so the overlay sits above its siblings in the parent.
            elevation = DimensionUtils.dpToPx(60f).toFloat()
            setIconName(config.adType)
            setIconView(config.adStatus)
        }
        // -1, -1 is MATCH_PARENT for both width and height, so the overlay covers the whole
        // parent.
        parentView.addView(appStartView, -1, -1)
        appStartView!!.setShow(true)
    }


    /**
     * 能展示则展示广告，否则回调并移除启动视图
     */
    private fun showBrowserExitAd(
        activity: Activity,
        scope: CoroutineScope,
        parentView: ViewGroup?,
        onCallback: (() -> Unit)?,
    ) {
        val canShow = ad.canShowAd(activity)
        AppLogger.d("velrevel_ad_second", "广告能否展示：$canShow")
        // If the controller can show, onActivityResumed displays the ad; otherwise the callback
        // runs at once and the overlay is removed 500 ms later, but only if the scope is still
        // active.
        if (canShow) {
            ad.onActivityResumed(activity)
        } else {
            //回调后延迟移除启动视图
            onCallback?.invoke()
            scope.launch {
                delay(500)
                removeAppStartView(parentView)
            }
        }
    }

    fun tryShowAd(
        activity: Activity,
        uniId: String,
    ) {
        // 如果是VIP或非B组则不展示
        if (UiUtils.isVipFeatureEnabled() || !isGroupBEnabled() || adShown) return
        // The stored id is what isAdAvailable and the show paths check later.
        this.uniId = uniId
        // The launcher holder's activity is preferred, and the passed activity is the fallback.
        val targetActivity = LauncherActivity.holder.getActivity() ?: activity
        adManager.cacheAd(targetActivity, uniId)
    }

    fun reset() {
        // Clearing the id makes isAdAvailable false until tryShowAd runs again.
        uniId = null
        appStartView = null

        if (!adLoaded) return

        ad.destroy2()
    }

    fun isAdAvailable(): Boolean {
        // True only when an id is stored and the cache reports an ad ready for it.
        return !uniId.isNullOrEmpty() && adManager.isAdReady(uniId!!)
    }

    fun isAdShown(): Boolean {
        return adShown
    }

    // 展示二跳广告
    fun showSecondAd(activity: Activity) {
        // 如果是VIP或非B组则不展示
        if (UiUtils.isVipFeatureEnabled() || !isGroupBEnabled()) return
        logAdStatus()
        //处于暂停展示状态时重置并跳过
        if (OpenAppAdManager.getPauseShown()) {
            OpenAppAdManager.setPauseShown(false)
            return
        }
        //如果跳过本次则跳过
        if (AdCacheStore.isSkipFunOnce()) {
            AdCacheStore.setSkipFunOnce(false)
            return
        }

        if (adShown || uniId.isNullOrEmpty() || !isAdAvailable()) return
        // If canShowAd is still false right after loadAd, adShown stays false so a later call can
        // retry.
        ad.loadAd(activity)
        val canShow = ad.canShowAd(activity)
        AppLogger.d("velrevel_ad_second", "广告能否展示：$canShow")
        if (canShow) {
            ad.onActivityResumed(activity)
            adShown = true
        }
    }

    fun showAppStartAd(
        activity: Activity,
        root: ViewGroup,
        config: AdHandler,
        scope: CoroutineScope,
        onCallback: () -> Unit,
    ) {
        // 如果是VIP或非B组则不展示
        if (UiUtils.isVipFeatureEnabled() || !isGroupBEnabled()) return
        logAdStatus()
        // Only the browser app takes this path.
        if (adShown || uniId.isNullOrEmpty() || whichApp != WhichApp.BROWSER || !isAdAvailable()) return
        adShown = true
        if (!adManager.isAdReady(uniId!!)) {
            addAppStartView(activity, root, config)
        }
        // finished lets only the first of timeout, load or failure proceed; exitHandled keeps
        // onCallback from running twice.
        var finished = false
        var exitHandled = false

        val exitCallback = {
            onCallback()
            exitHandled = true
        }
        val job = scope.launch {
            // 等待远程配置的超时时间(秒)
            delay(RemoteConfigManager.innerAppAdTime * 1000L)
            if (finished) return@launch
            finished = true
            // null is passed when onAdShow already ran the exit callback.
            showBrowserExitAd(activity, scope, root, if (exitHandled) null else onCallback)
        }

        // The listener is set before loadAd so the load callbacks are not missed.
        ad.setAdListener(object : AdCallbackAdapter() {
            override fun onAdLoaded3(ad: AdControllerBase) {
                super.onAdLoaded3(ad)
                if (finished) return
                finished = true
                job.cancel()
                showBrowserExitAd(activity, scope, root, if (exitHandled) null else onCallback)
            }

            override fun onAdFailedToLoad(error: String) {
                super.onAdFailedToLoad(error)
                if (finished) return
                finished = true
                job.cancel()
                removeAppStartView(root)
                exitCallback()
            }

            override fun onAdClose() {
                super.onAdClose()
                removeAppStartView(root)
            }

            // The exit callback fires 500 ms after the ad shows and sets exitHandled.
            override fun onAdShow() {
                super.onAdShow()
                scope.launch {
                    delay(500)
                    exitCallback()
                }
            }
        })
        ad.loadAd(activity)
    }
}
