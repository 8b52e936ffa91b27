/*
 * Shows a bottom-anchored guide window in which a hand image slides across a switch, while it
 * checks every 500 ms whether the permission named by the "type" extra has been granted. onCreate
 * reads the type, lowers the check limit for "usage" when AppHelper.isVariantA() holds, sizes the
 * window, builds the views and sends analytics. Once the switch has been laid out, the slide
 * animation repeats and the first check is posted. pollUsageAccess keeps rescheduling itself until
 * the permission is granted or the limit is reached, then finishes. onDestroy ends the animation
 * loop and drops any pending check.
 */
package com.calculator.velrevel.applocker.act

import galbetor.AnalyticsManager
import galbetor.AppHelper
import galbetor.AppLockAnalytics
import galbetor.AppUtils2
import galbetor.ImageUtils
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityUsageGuideBinding
import com.safedk.android.utils.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UsageGuideActivity : BaseActivity<ActivityUsageGuideBinding>() {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Resolved on first use; a missing extra becomes an empty string, which matches none of the
     * known types.
     */
    private val guideType by lazy { intent?.getStringExtra("type").orEmpty() }

    /**
     * Checks run 500 ms apart, so 10 attempts give the user about 5 s and 6 attempts about 3 s.
     */
    private var maxAttempts = 10
    private var slideAnimation: TranslateAnimation? = null
    private var attemptCount = 0
    /**
     * A single Runnable instance is reused, so each check is queued under the same callback that
     * removeCallbacksAndMessages clears.
     */
    private val pollRunnable = Runnable { pollUsageAccess() }

    private fun scheduleCheck() {
        handler.postDelayed(pollRunnable, 500)
    }

    override var isEdgeToEdgeEnabled = false

    override fun createBinding(): ActivityUsageGuideBinding {
        return ActivityUsageGuideBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if ("usage" == guideType && AppHelper.isVariantA()) {
            maxAttempts = 6
        }
        configureWindow()
        setupViews()
        // "noti" is not tracked here; that type only reports its close click.
        when (guideType) {
            "usage" -> AppLockAnalytics().trackPermissionGuide("usage")
            "overly" -> AppLockAnalytics().trackPermissionGuide("top")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.ivHand.clearAnimation()
        // Clearing the animation ends the repeat loop in startSlideAnimation at its next while
        // check.
        slideAnimation = null
        attemptCount = 0
        // Removes any queued check so pollUsageAccess cannot call finish or reschedule after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }

    private fun configureWindow() {
        val layoutParams = window.attributes.apply {
            gravity = Gravity.BOTTOM
            width = ImageUtils.getScreenWidth()
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.attributes = layoutParams
        // On versions below S_V2, FLAG_NOT_TOUCH_MODAL lets touches outside this bottom window
        // pass to the windows behind it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }

    private fun setupViews() {
        binding.ivClose.setOnClickListener { v ->
            if (guideType == "noti") {
                AnalyticsManager.sendEventDefault("system_notify_access_guide_close_click")
            }
            finish()
        }
        val appName = resources.getString(R.string.app_name)
        binding.tvTitle.text = resources.getString(R.string.usage_guide_title, appName)
        binding.tvAppName.text = appName
        // Posting waits for layout; before that, the switch width is 0 and the hand would not
        // move.
        binding.switchMaterial.post {
            startSlideAnimation()
        }
    }

    private fun startSlideAnimation() {
        val switchWidth = binding.switchMaterial.width.toFloat()
        // For a switch 200 px wide, the hand travels 100 px.
        val halfWidth = switchWidth / 2
        // 根据布局方向创建动画
        slideAnimation =
            if (AppUtils2.isRtlSupported()) {
                // In RTL the hand starts at halfWidth and returns to 0, the mirror of the LTR
                // path.
                TranslateAnimation(halfWidth, 0f, 0f, 0f)   // 右到左方向
            } else {
                TranslateAnimation(0f, halfWidth, 0f, 0f) // 左到右方向
            }

        // 配置动画参数
        slideAnimation?.apply {
            duration = 800  // 动画时长
            // Holds the hand at its end offset until the loop restarts the animation.
            fillAfter = true // 保持动画结束状态

            // 添加动画监听
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Unchecking at the start and checking at the end makes the switch flip as the
                    // hand arrives.
                    binding.switchMaterial.isChecked = false
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.switchMaterial.isChecked = true
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            // 启动循环动画
            this@UsageGuideActivity.launch {
                while (slideAnimation != null) {
                    binding.ivHand.startAnimation(slideAnimation)
                    delay(2500)
                }
            }
        }
        // Polling begins only after layout, because this call runs inside the posted block.
        scheduleCheck()
    }

    private fun pollUsageAccess() {
        // Unknown guide types never count as granted and only stop after maxAttempts.
        val granted = when (guideType) {
            "usage" -> AppHelper.hasUsageStatsPermission(activityContext)
            "overly" -> AppHelper.hasOverlayPermission(activityContext)
            else -> false
        }

        // attemptCount increases only on failed checks; with maxAttempts 10, the tenth failure
        // finishes the window.
        if (granted || ++attemptCount >= maxAttempts) {
            finish()
        } else {
            scheduleCheck()
        }
    }

    companion object {
        fun start(context: Context, type: String, bundle: Bundle? = null) {
            safedkStartActivity(
                context,
                Intent(context, UsageGuideActivity::class.java).apply {
                    putExtra("type", type)
                    // NEW_TASK lets callers that are not activities start this screen.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }, bundle
            )
        }

        // Logs the call before forwarding it to startActivity.
        fun safedkStartActivity(context: Context, intent: Intent?, bundle: Bundle?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V")
            // A null intent is logged and then ignored, without starting anything.
            if (intent == null) {
                return
            }
            context.startActivity(intent, bundle)
        }
    }
}
