/*
 * Covers a container with a full-screen start view while an app-start full-screen ad loads, then
 * either shows the ad or removes the view and reports the result through AdCallback.onFinish.
 * Callers get an instance from create and call show, which adds the view and starts
 * loadAdWithTimeout. There, a timeout coroutine and the ad listener share a local finished flag,
 * so whichever fires first runs loadAndShow and the other does nothing. release must be called at
 * the end to drop pending handler posts and views, and to destroy the ad group if it was created.
 */
package galbetor

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.calculator.velrevel.views.AppStartView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 内部App 开屏广告加载与展示管理类。
 *
 * - 负责：广告加载、超时兜底、结果分发、容器回收与销毁。
 */
class AppStartAdLoader private constructor(private val config: AdCallback) {

    companion object {
        /**
         * 满足免广告条件时直接返回 null，不创建加载器。
         */
        fun create(
            config: AdCallback,
        ): AppStartAdLoader? {
            // When isVipSupported is true, callers get null and no view, listener or ad group is
            // created.
            if (isVipSupported()) {
                return null
            }
            return AppStartAdLoader(config)
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var startView: AppStartView? = null
    private var adContainer: ViewGroup? = null
    /**
     * Setting viewModelCreated inside the initializer lets release tell whether the ad group
     * exists without creating it just to destroy it.
     */
    private val lazyViewModel = lazy<AdGroupWrapper> {
        viewModelCreated = true
        config.createAdGroup()
    }
    private var viewModelCreated = false
    private val viewModel: AdGroupWrapper
        get() = lazyViewModel.value

    /**
     * Starts true; finish, release and hideView clear it, so a later call to show ends at once
     * with onFinish(false).
     */
    private var isShowing = true

    /**
     * 展示开屏视图并加载广告，同时启动超时兜底计时。
     */
    fun show(
        activity: Activity,
        root: ViewGroup,
        scope: CoroutineScopeHolder,
    ) {
        // If any condition holds, the flow ends with onFinish(false) before any view is added or
        // ad requested.
        if (!isShowing || !config.isAdEnabled() || AdGroupConfig.instance.shouldShowOnce("open_inner_app")) {
            finish(false)
            return
        }

        this.adContainer = root
        AppStartView(activity).apply {
            elevation = 60.dpToPx()
            this.setIconName(config.iconName())
            this.setIconView(config.iconView())
        }.also {
            startView = it
            // The -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the start view fills root
            // in both directions.
            root.addView(it, -1, -1)
        }
        startView!!.setShow(true)

        loadAdWithTimeout(activity, scope)
    }

    fun dismissSilently() {
        // Passing null tells onFinish the flow ended neither by the ad closing nor by failure.
        finish(fromAd = null)
    }

    /**
     * 统一释放容器上的开屏视图，并通知最终结果（是否因广告关闭）。
     */
    private fun finish(fromAd: Boolean?) {
        startView?.setShow(false)
        isShowing = false

        adContainer?.removeView(startView)
        config.onFinish(fromAd)
    }

    private fun loadAdWithTimeout(activity: Activity, scope: CoroutineScopeHolder) {
        if (!config.isAdEnabled()) return
        config.onAdRequest()
        // Cleared at each request; loadAndShow sets it to true only when an ad is about to be
        // shown.
        AdPrefs.setSkipFunOnce(false)
        // The timeout coroutine and the listener callbacks both check and set this flag, so
        // loadAndShow runs at most once from either path.
        var finished = false
        val start = SystemClock.elapsedRealtime()
        // 1. 启动超时任务，超时后直接尝试展示
        val tJob = scope.launch {
            // innerAppAdTime is in seconds, so a value of 3 waits 3000 ms before trying to show
            // whatever has loaded.
            delay(RemoteConfigManager.innerAppAdTime * 1000L)
            if (finished) return@launch
            finished = true
            loadAndShow(activity)
        }
        // 2. 绑定广告事件处理逻辑
        viewModel.setAdListener(object : EmptyAdListener() {
            override fun onAdLoaded2(ad: FullscreenAdBase?) {
                "Lumo onAdLoaded".let { println(it) }
                super.onAdLoaded2(ad)
                if (finished) return
                finished = true
                tJob.cancel()
                // Keeps the start view up for about one second after start: loaded at 300 ms gives
                // a 700 ms delay, and loaded at 1500 ms gives 0.
                val elapsed = SystemClock.elapsedRealtime() - start
                val delay = when {
                    elapsed > 1000 -> 0L
                    elapsed > 0 -> 1000 - elapsed
                    else -> 1000
                }
                mainHandler.postDelayed({
                    loadAndShow(activity)
                }, delay)
            }

            override fun onAdShow() {
                "Lumo onAdShow".let { println(it) }
                super.onAdShow()
                config.onAdShow()
            }

            override fun onAdClose() {
                "Lumo onAdClose".let { println(it) }
                super.onAdClose()
                finish(true)
            }

            override fun onAdFailed(errorMsg: String?) {
                val string = "Lumo onAdError " + errorMsg
                println(string)
                super.onAdFailed(errorMsg)
                config.onAdFailed()
                // Setting finished and cancelling the timeout stops the timeout from later calling
                // loadAndShow after the failure has been reported.
                finished = true
                tJob.cancel()
                finish(false)
            }
        })
        // 3. 开始加载广告
        viewModel.loadAd(activity)
    }

    /**
     * 判定能否展示并调用 ViewModel 展示；否则通知失败、结束并清缓存。
     */
    private fun loadAndShow(
        activity: Activity,
    ) {
        if (viewModel.canShowAd(activity)) {
            AdPrefs.setSkipFunOnce(true)
            viewModel.attachActivity(activity)
            // The start view stays visible 500 ms after attaching and is then only hidden; it is
            // removed from the container later, by finish on ad close or by release.
            mainHandler.postDelayed({
                hideView()
            }, 500)
        } else {
            config.onAdFailed()
            finish(false)
            // When the ad can't be shown, the cached ad for this unit id is dropped along with
            // ending the flow.
            AdCacheManager2.getInstance().removeCachedAd(config.getAdUnitId())
        }
    }

    /**
     * 释放并清理资源，避免内存泄漏与回调滞后。
     */
    fun release() {
        startView?.setShow(false)
        isShowing = false
        adContainer?.removeView(startView)
        // Drops the pending delayed loadAndShow and hideView posts so they can't run after
        // release.
        mainHandler.removeCallbacksAndMessages(null)
        adContainer = null
        startView = null
        // Touching viewModel here would create the ad group through lazy only to destroy it.
        if (!viewModelCreated) return
        viewModel.destroy2()
    }

    private fun hideView() {
        startView?.setShow(false)
        isShowing = false
    }
}
