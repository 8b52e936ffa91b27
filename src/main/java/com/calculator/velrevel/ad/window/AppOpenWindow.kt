/*
 * Shows a full-screen loading dialog with a Lottie animation while an app-open ad loads, then
 * either hands over to the ad or closes. The companion's showIfNeeded checks the gates and creates
 * the instance. show() starts the load through AppOpenAdHelper before the dialog appears, and
 * onCreate starts an 8-second timeout coroutine. The first of load, failure or timeout sets
 * adHandled and decides what happens; a load waits until at least one second has passed since the
 * timeout began, then goes through scheduleShowAd and checkAndRetryShow to showAdOrFinish.
 * dismissAd tears the dialog down and keeps retrying dismissal on the main handler while it is
 * still showing.
 */
package com.calculator.velrevel.ad.window

import galbetor.AdCacheManager3
import galbetor.AdGroupConfig
import galbetor.AdGroupWrapper
import galbetor.AdPrefs
import galbetor.AppOpenAdHelper
import galbetor.AppOpenReporter
import galbetor.EmptyAdListener
import galbetor.FullscreenAdBase
import galbetor.ImageUtils
import galbetor.OpenAppAdHelper
import galbetor.VelrevelLog
import galbetor.isActivityAlive
import galbetor.isBaseActivityReady
import galbetor.isVipSupported

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogAppOpenBinding

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * listener is told about every exit, with null from the companion's early returns and with this
 * from the instance paths; onAdClose runs after a load failure, after the ad closes, or when no ad
 * is ready to show.
 */
class AppOpenWindow(
    ctx: Context,
    private val listener: DialogInterface.OnDismissListener?,
    private val onAdClose: () -> Unit,
) : BaseDialog<DialogAppOpenBinding>(ctx, R.style.AppOpenDialogStyle) {

    /**
     * Cancelled by dismissAd, which also stops the pending timeout job; playLoadingAndWait checks
     * isDismissed first because a cancelled scope would not run a new launch.
     */
    private val coroutineScope = MainScope()

    // 使用主线程Handler
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created with the dialog, so each window owns one helper; dismissAd destroys it unless called
     * with false.
     */
    private val adHelper = AppOpenAdHelper()

    /**
     * Set only by dismissRunnable when it finds the dialog still showing after a dismiss, and used
     * on detach to report a forced close.
     */
    private var adShown = false
    private var showJob: Job? = null
    private var isDismissed = false
    /**
     * Whichever of the timeout, onAdLoaded2 or onAdFailed sets this first stops the others from
     * scheduling a second show.
     */
    private var adHandled = false // 标记广告是否已处理
    /**
     * Counts the dismissal retries and is sent with the forced-close report.
     */
    private var checkCount = 0

    // 对话框仍在显示时，每 500 毫秒重试关闭一次
    private val dismissRunnable = object : Runnable {
        override fun run() {
            if (isShowing) {
                adShown = true
                checkCount++
                dismiss()
                // Reposts itself only while isShowing stays true, so the loop ends on the first
                // run that finds the dialog gone.
                handler.postDelayed(this, 500L)
                VelrevelLog.debugFull("DEVLOG", "AppOpenWindow is showing, try close it !!")
            }
        }
    }
    /**
     * Stays 0 until the timeout coroutine actually starts, which onAdLoaded2 treats as not yet
     * started.
     */
    private var showStartTime = 0L

    override fun inflateBinding(): DialogAppOpenBinding {
        return DialogAppOpenBinding.inflate(LayoutInflater.from(context))
    }

    override fun applyWindowLayout() {
        window?.apply {
            setGravity(Gravity.CENTER)

            val params = attributes
            params?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
            // Reassigning attributes pushes the changed width, height and cutout mode to the
            // window manager.
            attributes = params

            decorView.setPadding(0, 0, 0, 0)

            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE   //全面屏适配
        }
        // Outside taps cannot close the loading screen, and back presses go through
        // dismissIfReady.
        setCanceledOnTouchOutside(false)
    }

    override fun refreshLayout() {
        updateLottieSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs again here in onCreate, after the window exists, so the layout parameters take
        // effect.
        applyWindowLayout()
        setOnDismissListener(listener)
        playLoadingAndWait()
        updateGuidelines()
        updateLottieSize()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Clears the static reference only if no newer window has replaced it.
        if (currentInstance == this) {
            currentInstance = null
        }

        // Drops any pending dismissal retries and show checks so they do not run on a detached
        // dialog.
        handler.removeCallbacksAndMessages(null)
        if (adShown) AppOpenReporter.reportForceClose(checkCount)
    }

    override fun onStart() {
        super.onStart()
        // Registering a callback consumes every back press, so back only closes the dialog once
        // isDismissCheck holds.
        onBackPressedDispatcher.addCallback(this) {
            dismissIfReady()
        }
    }

    override fun show() {
        // The load is started before canShow is asked, so the listener is in place however the
        // helper answers.
        loadAd()
        if (adHelper.canShow()) {
            shown = true
            super.show()
        } else {
            shown = false
            dismissAd()
            listener?.onDismiss(this)
            currentInstance = null
        }
    }

    /**
     * currentInstance holds a dialog tied to an Activity context in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    companion object {

        private const val AD_TIMEOUT_MS = 8000L

        /**
         * The most recent window from showIfNeeded, used to dismiss it before a new attempt and to
         * answer isCurrentShowing.
         */
        private var currentInstance: AppOpenWindow? = null

        /**
         * Process-wide flag set by show() and cleared on the gated exits of showIfNeeded.
         */
        private var shown = false

        fun isCurrentShowing(): Boolean {
            return currentInstance?.isShowing ?: false
        }

        fun dismissCurrent() {
            currentInstance?.dismissAd()
        }

        /** 显示 app open dialog */
        fun showIfNeeded(
            listener: DialogInterface.OnDismissListener?,
            onAdClose: () -> Unit
        ) {
            // Each early return still calls listener with null, so the caller can go on as if the
            // dialog had closed.
            if (isVipSupported()) {
                listener?.onDismiss(null)
                return
            }

            if (OpenAppAdHelper.getShowPending()) {
                listener?.onDismiss(null)
                return
            }

            if (AdGroupWrapper.isGloballyDisabled) {
                listener?.onDismiss(null)
                return
            }

            // The skip-once flags are reset before a new attempt, since onAdShow sets both to true.
            AdPrefs.setSkipInnerAppOnce(false)
            AdPrefs.setSkipFunOnce(false)

            //关闭上一个 展示的appopen
            dismissCurrent()

            // canShowAppStart answers true while the app_start interval or frequency limit holds.
            if (AdGroupConfig.canShowAppStart(AdGroupConfig.appStartGroup)) {
                setShown(false)
                listener?.onDismiss(null)
                return
            }

            val activity = VelreVelApplication.getTopCreatedActivity().get()
            if (isActivityAlive(activity)) {
                // The non-null assertion relies on isActivityAlive having returned true for this
                // activity.
                AppOpenWindow(activity!!, listener, onAdClose).run {
                    currentInstance = this
                    show()
                }
            } else {
                setShown(false)
                listener?.onDismiss(null)
            }
        }

        fun isShown(): Boolean {
            return shown
        }

        fun setShown(shown: Boolean) {
            AppOpenWindow.shown = shown
        }
    }

    private fun scheduleShowAd(
        delayMs: Long,
        shouldVerifyActivity: Boolean
    ) {
        // The counter and the self-reference live in Ref holders so the same Runnable can repost
        // itself and keep its count across retries.
        val checkTimes = Ref.IntRef()
        val checkRunnable = Ref.ObjectRef<Runnable>()

        checkRunnable.element = Runnable {
            checkAndRetryShow(shouldVerifyActivity, checkTimes, checkRunnable, "checkShowAd")
        }

        VelrevelLog.debugFull("checkShowAd", "$delayMs, $shouldVerifyActivity")

        handler.postDelayed(checkRunnable.element, delayMs)
    }

    /**
     * 检查 Activity 状态，需要时每 500 毫秒重试一次（最多 6 次），否则展示广告或关闭。
     *
     * @param shouldVerifyActivity 为 false 时直接调用 showAdOrFinish。
     * @param checkTimes 计数器，记录检查次数。
     * @param checkRunnable 持有要延迟执行的 Runnable 引用。
     * @param logTag 打印日志时使用的 tag。
     */
    private fun checkAndRetryShow(
        shouldVerifyActivity: Boolean,
        checkTimes: Ref.IntRef,
        checkRunnable: Ref.ObjectRef<Runnable>,
        logTag: String
    ) {
        val activity = VelreVelApplication.getTopCreatedActivity().get()
        // The pre-increment counts each call, so calls 1 to 6 can repost after 500 ms and the
        // seventh goes on to showAdOrFinish. A retry happens only when verification is on, the
        // activity is non-null and isBaseActivityReady returns true, giving at most 3000 ms of
        // extra wait.
        if (shouldVerifyActivity && ++checkTimes.element <= 6 && activity != null &&
            isBaseActivityReady(activity) && checkRunnable.element != null
        ) {
            VelrevelLog.debugFull(logTag, "checkTimes=${checkTimes.element}")
            handler.postDelayed(checkRunnable.element!!, 500L)
            return
        }
        showAdOrFinish(activity)
    }


    /**
     * True after dismissAd has run or once the companion no longer points at any window.
     */
    private fun isDismissCheck () = isDismissed || currentInstance == null

    private fun dismissIfReady() {
        if (isDismissCheck()) {
            // Reports a back close only when the dialog actually closes.
            AppOpenReporter.reportBackClose()
            dismiss()
        }
    }

    private fun dismissAd(shouldExecuteFinishAction: Boolean = true) {
        isDismissed = true
        coroutineScope.cancel()

        // The animation is cancelled only while the view is showing, before the dialog is taken
        // down.
        if (isShowing) binding.lottieView.cancelAnimation()

        super.dismiss()

        // onAdShow passes false so the helper, which is presenting the ad, is not destroyed under
        // it.
        if (shouldExecuteFinishAction) adHelper.destroy()

        // Posting starts the retry loop in dismissRunnable on the next main-loop turn, after
        // super.dismiss has had its effect.
        handler.post(dismissRunnable)
    }

    private fun playLoadingAndWait() {
        if (isDismissed) {
            listener?.onDismiss(this)
            return
        }

        // With no top activity there is nothing to show an ad on, so the dialog closes at once.
        VelreVelApplication.getTopCreatedActivity().get() ?: kotlin.run {
            dismissAd()
            listener?.onDismiss(this)
            return
        }

        binding.lottieView.playAnimation()
        showJob = coroutineScope.launch {
            showStartTime = SystemClock.elapsedRealtime()
            delay(AD_TIMEOUT_MS)
            if (adHandled) return@launch
            adHandled = true
            // Delay 0 without activity verification means the timeout path calls showAdOrFinish
            // directly, showing a late-ready ad or closing.
            scheduleShowAd(0, false)
        }
    }

    /**
     * Installs the callbacks, then starts a load only when the top activity passes
     * isActivityAlive; otherwise only the timeout can end the wait.
     */
    private fun loadAd() {
        adHelper.setAdListener(object : EmptyAdListener() {
            override fun onAdLoaded2(ad: FullscreenAdBase) {
                super.onAdLoaded2(ad)
                if (adHandled) return

                adHandled = true
                // 取消显示任务
                showJob?.cancel()
                val currentTime = SystemClock.elapsedRealtime()
                val elapsedTime = currentTime - showStartTime


                // Keeps the loading screen up for at least one second. If loaded 300 ms after the
                // start, delayMs is 700; if loaded 1500 ms after, it is 0; if showStartTime is
                // still 0, it is 1000.
                val delayMs = when {
                    // 如果 showStartTime 未初始化或距离现在不足 1 秒
                    showStartTime <= 0L || elapsedTime < 1000L -> {
                        if (showStartTime > 0L && elapsedTime >= 0L && elapsedTime < 1000L) {
                            // 距离开始不足 1 秒：要等 (1000L - elapsedTime) 毫秒
                            1000L - elapsedTime
                        } else {
                            // showStartTime 未初始化，或 elapsedTime 为负，兜底等待 1 秒
                            1000L
                        }
                    }
                    // 距离 showStartTime 已经超过 1 秒
                    else -> {
                        0L
                    }
                }


                // Loads verify the activity, so the show may be pushed back by the retries in
                // checkAndRetryShow.
                scheduleShowAd(delayMs, true)
            }

            override fun onAdFailed(error: String) {
                super.onAdFailed(error)
                adHandled = true
                // 取消显示任务
                showJob?.cancel()
                dismissAd()
                this@AppOpenWindow.onAdClose()
            }

            override fun onAdClose() {
                super.onAdClose()
                dismissAd(true)
                this@AppOpenWindow.onAdClose()
            }

            override fun onAdShow() {
                super.onAdShow()

                // Both skip-once flags are set when the ad appears; showIfNeeded clears them at
                // the start of the next attempt.
                AdPrefs.setSkipInnerAppOnce(true)
                AdPrefs.setSkipFunOnce(true)

                handler.postDelayed({
                    // The dialog closes 500 ms after the ad appears, without destroying the helper
                    // that owns the ad.
                    dismissAd(false)
                }, 500L)
            }
        })

        (VelreVelApplication.getTopCreatedActivity().get().takeIf { isActivityAlive(it) }?.let {
            adHelper.loadAd(it)
        })
    }

    private fun showAdOrFinish(activity: Activity?) = if (adHelper.isAdReady(activity)) {
        adHelper.showAd(activity)
    } else {
        // When no ad is ready, the helper is released and a default ad for the app-start unit is
        // cached on the activity before closing.
        adHelper.destroy()
        activity?.let { AdCacheManager3.getInstance().cacheAdDefault(it, AdGroupConfig.getAppStartUnitId()) }
        dismissAd()
        onAdClose()
    }

    private fun updateGuidelines() {
        val screenAspectRatio = ImageUtils.getScreenHeight().toFloat() / ImageUtils.getScreenWidth().toFloat()
        // For example, 2400 by 1080 gives about 2.22 and uses 0.33 and 0.52, while 1920 by 1080
        // gives about 1.78 and uses 0.3 and 0.55.
        val isTallScreen = screenAspectRatio > 1.9f

        if (isTallScreen) {
            binding.topGuideLine.setGuidelinePercent(0.33f)
            binding.bottomGuideLine.setGuidelinePercent(0.52f)
        } else {
            binding.topGuideLine.setGuidelinePercent(0.3f)
            binding.bottomGuideLine.setGuidelinePercent(0.55f)
        }
    }

    private fun updateLottieSize() {
        val lottieView = binding.lottieView
        val layoutParams = lottieView.layoutParams as ConstraintLayout.LayoutParams
        // The animation takes 60 percent of the constraint width when getCompactLayout is true and
        // 40 percent otherwise; refreshLayout reapplies this.
        layoutParams.matchConstraintPercentWidth = if (getCompactLayout()) 0.60f else 0.40f
        lottieView.layoutParams = layoutParams
    }
}
