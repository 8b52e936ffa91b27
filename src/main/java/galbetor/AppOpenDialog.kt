/*
 * Shows a full-screen loading dialog with a Lottie animation while an app-open ad loads, then
 * either hands the ad to the current activity or gives up. The companion's showAppOpen decides
 * whether to build a dialog at all, and keeps one static currentInstance plus an adShowing flag
 * that onActivityResume and onAdActivityClosed use to end the ad. show() requests the ad before
 * the window appears, and onCreate then starts an 8-second timeout. The load callback and the
 * timeout both check and set adCompleted, so only the first of them schedules the show check.
 * Ending paths go through finishAd, which cancels the scope and keeps re-posting dismissal;
 * onDetachedFromWindow clears the instance and all pending callbacks.
 */
package galbetor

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
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogAppOpenBinding
import kotlinx.coroutines.delay

class AppOpenDialog(
    ctx: Context,
    private val dismissListener: DialogInterface.OnDismissListener?,
    private val onAdClose: Invokable
) : BaseBindingDialog<DialogAppOpenBinding>(ctx, R.style.AppOpenDialogStyle) {

    private val context: Context = ctx
    private val scope: CoroutineScopeHolder = CoroutineScopes.createMainScope()
    private val handler = Handler(Looper.getMainLooper())
    private val adManager = SplashAdActivityBridge()

    /**
     * Set by finishAd. While it is false and currentInstance is non-null, back presses are
     * ignored, and startAdTimeout skips the timer once it is true.
     */
    private var dismissing = false
    private var adJob: CoroutineJob3? = null
    /**
     * Becomes true on the first load result, failure or timeout, so a late load callback can no
     * longer schedule a second show check.
     */
    private var adCompleted = false
    /**
     * adShown and showCount are only changed by dismissRunnable when the window survived a
     * dismiss; they are reported once on detach.
     */
    private var adShown = false
    private var showCount = 0
    /**
     * Zero until the timeout coroutine starts, and onAdLoaded2 treats zero as no start time known.
     */
    private var startTime = 0L

    // Keeps closing the dialog until it is really gone
    private val dismissRunnable = object : Runnable {
        override fun run() {
            // Re-posts itself every 500 ms as long as the window is still showing, counting each
            // retry. It stops once isShowing is false or when onDetachedFromWindow clears the
            // handler.
            if (isShowing) {
                adShown = true
                showCount++
                dismiss()
                handler.postDelayed(this, 500)
                VelrevelLog.debugFull("CHEN", "AppOpenWindow is showing, try close it !!")
            }
        }
    }

    companion object {
        private var currentInstance: AppOpenDialog? = null
        /**
         * Shared by all instances; show() and the no-dialog paths of showAppOpen set it, and
         * onActivityResume reads it.
         */
        private var adShowing = false

        fun dismissCurrent() {
            currentInstance?.finishAd(true)
        }

        fun isDialogShowing(): Boolean = currentInstance?.isShowing == true
        fun getAdShowing(): Boolean = adShowing
        fun setAdShowing(value: Boolean) { adShowing = value }

        /**
         * A page came back to the front while the app-open ad was showing over it: the ad is
         * over, as when its activity closes.
         */
        fun onActivityResume() {
            if (adShowing) {
                onAdActivityClosed()
            }
        }

        /** The ad's own activity has stopped or gone: the app-open ad is over. */
        fun onAdActivityClosed() {
            adShowing = false
            dismissCurrent()
        }

        fun showAppOpen(
            listener: DialogInterface.OnDismissListener?,
            onAdClose: Invokable
        ) {
            // Each early exit tells the listener with a null dialog, so callers must accept null
            // in onDismiss.
            if (!isVipSupported()) {
                when {
                    OpenAppAdHelper.getShowPending() -> {
                        listener?.onDismiss(null)
                        return
                    }
                    AdGroupWrapper.isGloballyDisabled -> {
                        listener?.onDismiss(null)
                        return
                    }
                }
                AdPrefs.setSkipInnerAppOnce(false)
                AdPrefs.setSkipFunOnce(false)

                // Any earlier dialog is ended first, so only the new one ends up as
                // currentInstance.
                dismissCurrent()

                val config = AdGroupConfig
                val group = config.appStartGroup
                if (config.canShowAppStart(group)) {
                    adShowing = false
                    listener?.onDismiss(null)
                    return
                }

                val activity = VelreVelApplication.activityRef.get()
                // The dialog needs a live activity as its context; otherwise no dialog is built
                // and the listener is told at once.
                if (isActivityAlive(activity)) {
                    currentInstance = AppOpenDialog(activity!!, listener, onAdClose)
                    currentInstance!!.show()
                } else {
                    adShowing = false
                    listener?.onDismiss(null)
                }
                return
            }
            listener?.onDismiss(null)
        }
    }

    override fun inflateBinding(): DialogAppOpenBinding = DialogAppOpenBinding.inflate(LayoutInflater.from(getContext()))

    override fun show() {
        requestAd()
        // The load has already been requested here; if the request has already failed, the
        // dialog is never shown and the listener gets this dialog.
        if (adManager.hasFailed) {
            adShowing = false
            finishAd(true)
            dismissListener?.onDismiss(this)
            currentInstance = null
        } else {
            adShowing = true
            super.show()
        }
    }

    override fun onBackPressed() {
        // While the ad is loading, back is swallowed; after finishAd sets dismissing, back works
        // normally again.
        if (!dismissing && currentInstance != null) return
        AnalyticsEvents.trackAppOpenLoadingBack()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        setOnDismissListener(dismissListener)
        startAdTimeout()
        adjustGuidelines()
        adjustLottieWidth()
    }

    override fun refreshLayout() { adjustLottieWidth() }

    override fun applyCenteredLayout() {
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Short-edges cutout mode lets the full-screen window draw under a display notch on
        // Android P and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && params != null) DisplayCutoutUtils.setCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        window?.setAttributes(params)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        setCanceledOnTouchOutside(false)
    }

    // Waits for the activity to be ready (at most 6 retries, 500 ms apart) before showing the ad
    private fun scheduleShowCheck(delay: Long, showAd: Boolean) {
        // With showAd true, the runnable re-posts itself while isBaseActivityReady returns true,
        // at most six times. For example, with delay 300 the checks run at 300, 800 and so on, and
        // the seventh run at 3300 ms calls showAdWhenReady.
        var retries = 0
        var checkRunnable: Runnable? = null
        checkRunnable = Runnable {
            val activity = VelreVelApplication.activityRef.get()
            // When showAd is false, short-circuiting skips ++retries and the activity checks, so
            // the runnable goes straight to showAdWhenReady.
            if (showAd && ++retries <= 6 && activity != null && isBaseActivityReady(activity) && checkRunnable != null) {
                VelrevelLog.debugFull("checkShowAd", "checkTimes=$retries")
                handler.postDelayed(checkRunnable!!, 500)
                return@Runnable
            }
            showAdWhenReady(activity)
        }
        VelrevelLog.debugFull("checkShowAd", "$delay, $showAd")
        handler.postDelayed(checkRunnable, delay)
    }

    /**
     * With triggerCallback false, as used after onAdShow, the loaded ad is kept alive while only
     * the dialog closes; with true, the ad manager is destroyed too.
     */
    private fun finishAd(triggerCallback: Boolean) {
        dismissing = true
        CoroutineScopes.cancelScope(scope)
        // The animation is only cancelled while the window is showing, because the binding view
        // may not be laid out otherwise.
        if (isShowing) binding.lottieView.cancelAnimation()
        dismiss()
        if (triggerCallback) adManager.destroy2()
        // dismiss() alone may leave the window up, so dismissRunnable keeps retrying every 500 ms.
        handler.post(dismissRunnable)
    }

    private fun requestAd() {
        adManager.setAdListener(object : EmptyAdListener() {
            override fun onAdLoaded2(ad: FullscreenAdBase) {
                super.onAdLoaded2(ad)
                if (adCompleted) return
                adCompleted = true
                adJob?.cancel()
                // For example, a load 400 ms after startTime gives a 600 ms wait and a load after
                // 1500 ms gives 0. If startTime is still 0 because the load finished before the
                // timer started, the wait is the full 1000 ms.
                val elapsed = SystemClock.elapsedRealtime() - startTime
                // The loading animation stays on screen for at least one second
                val adjustedElapsed = when {
                    startTime > 0 && elapsed >= 1000 -> 0L
                    startTime > 0 && 0L <= elapsed && elapsed < 1000L -> 1000 - elapsed
                    else -> 1000L
                }
                scheduleShowCheck(adjustedElapsed, true)
            }

            override fun onAdFailed(error: String) {
                super.onAdFailed(error)
                // Unlike onAdLoaded2, a failure does not check adCompleted, so it ends the dialog
                // even after a timeout.
                adCompleted = true
                adJob?.cancel()
                finishAd(true)
                onAdClose.invoke()
            }

            override fun onAdClose() {
                super.onAdClose()
                finishAd(true)
                onAdClose.invoke()
            }

            override fun onAdShow() {
                super.onAdShow()
                AdPrefs.setSkipInnerAppOnce(true)
                AdPrefs.setSkipFunOnce(true)
                // Once the ad is on screen, the dialog closes 500 ms later without destroying the
                // ad. The skip flags stop other ads that check them from following it.
                handler.postDelayed({ finishAd(false) }, 500)
            }
        })
        val activity = VelreVelApplication.activityRef.get()
        // Without a live activity no load starts, and only the 8-second timeout can end the wait.
        if (activity != null && isActivityAlive(activity)) {
            adManager.loadAd(activity)
        }
    }

    // Gives the ad 8 seconds to load before giving up
    private fun startAdTimeout() {
        // If finishAd already ran, the listener is told directly and no animation or timer starts.
        if (dismissing) {
            dismissListener?.onDismiss(this)
        } else if (VelreVelApplication.activityRef.get() != null) {
            binding.lottieView.playAnimation()
            adJob = Coroutines.launch(scope) {
                startTime = SystemClock.elapsedRealtime()
                // After 8000 ms with no result, the dialog marks the work done and calls
                // showAdWhenReady at once. That may still show an ad if canShowAd accepts the
                // activity.
                delay(8000)
                if (!adCompleted) {
                    adCompleted = true
                    scheduleShowCheck(0, false)
                }
            }
        } else {
            finishAd(true)
            dismissListener?.onDismiss(this)
        }
    }

    private fun adjustGuidelines() {
        // For example, 2400x1080 gives a ratio of about 2.22, which uses guidelines 0.33/0.52,
        // while 1920x1080 gives 1.78 and uses 0.30/0.55.
        if (ImageUtils.getScreenHeight().toFloat() / ImageUtils.getScreenWidth() > 1.9f) {
            binding.topGuideLine.setGuidelinePercent(0.33f)
            binding.bottomGuideLine.setGuidelinePercent(0.52f)
        } else {
            binding.topGuideLine.setGuidelinePercent(0.30f)
            binding.bottomGuideLine.setGuidelinePercent(0.55f)
        }
    }

    private fun showAdWhenReady(activity: Activity?) {
        if (adManager.canShowAd(activity)) {
            adManager.attachActivity(activity)
        } else {
            // Besides destroying the manager, the cached app-start ad is removed, so that ad is
            // not used again.
            adManager.destroy2()
            AdCacheManager3.getInstance().removeCachedAd(AdGroupConfig.getAppStartUnitId())
            finishAd(true)
            onAdClose.invoke()
        }
    }

    private fun adjustLottieWidth() {
        val lottie = binding.lottieView
        val layoutParams = lottie.layoutParams as ConstraintLayout.LayoutParams
        // contextAlive comes from the base dialog and chooses between 60% and 40% of the
        // constraint width. refreshLayout re-applies it.
        layoutParams.matchConstraintPercentWidth = if (contextAlive) 0.6f else 0.4f
        lottie.layoutParams = layoutParams
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A newer dialog may already have replaced currentInstance, so it is only cleared when it
        // still points to this one.
        if (currentInstance == this) currentInstance = null
        // This cancels dismissRunnable, pending show checks and the delayed finishAd from
        // onAdShow.
        handler.removeCallbacksAndMessages(null)
        if (adShown) AnalyticsEvents.trackAppOpenLoadingDelayClose(showCount)
    }
}
