/*
 * Shows a small bottom-anchored window while the user grants a permission, with a hand image
 * sliding across a switch to demonstrate the gesture. The intent's "type" extra picks the check:
 * usage access for "usage" and overlay permission for "overly". Once the view is laid out, the
 * animation repeats every 2.5 s and a main-thread handler polls the permission every 500 ms. The
 * activity finishes on a grant or after maxRetry failed polls. onDestroy stops the animation loop
 * and drops any pending poll.
 */
package com.calculator.velrevel.applocker.act

import galbetor.AnalyticsManager
import galbetor.AppHelper
import galbetor.AppLockAnalytics
import galbetor.AppUtils2
import galbetor.ScreenUtils
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityUsageGuideOldBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OldUsageGuideActivity : BaseActivity<ActivityUsageGuideOldBinding>() {
    /**
     * Counts failed permission polls; it is compared with maxRetry in pollUsageAccess.
     */
    private var retryCount = 0
    private var allowBack = false
    override val isEdgeToEdgeEnabled: Boolean
        get() = allowBack

    private val handler = Handler(Looper.getMainLooper())
    override fun createBinding() = ActivityUsageGuideOldBinding.inflate(layoutInflater)

    /**
     * A missing extra gives "", which matches no poll branch, so the screen closes only when polls
     * run out.
     */
    private val type by lazy { intent?.getStringExtra("type") ?: "" }

    /**
     * At 500 ms per poll, 10 polls give about 5 s. The usage variant's 6 polls give about 3 s.
     */
    private var maxRetry = 10
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if ("usage" == type) {
            if (AppHelper.isVariantA()) {
                maxRetry = 6
            }
        }
        applyWindowLayout()
        setupViews()

        if ("usage" == type) {
            AppLockAnalytics().trackPermissionGuide("usage")
        } else if ("overly" == type) {
            AppLockAnalytics().trackPermissionGuide("top")
        }
    }

    private fun applyWindowLayout() {
        val window: Window = window
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ScreenUtils.screenWidth
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.attributes = params
        // Below API 32, touches outside this window are passed to the windows behind it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }


    private var slideAnimation: TranslateAnimation? = null

    private fun setupViews() {

        binding.ivClose.setOnClickListener {
            onCloseClick()
        }

        val appName = getString(R.string.app_name)
        binding.tvTitle.text = getString(R.string.usage_guide_title, appName)
        binding.tvAppName.text = appName

        // Posting waits until the switch has been laid out, so its width is not still zero when
        // the slide distance is computed.
        binding.switchMaterial.post { startSlideAnimation(); }


    }


    override fun onDestroy() {
        super.onDestroy()
        binding.ivHand.clearAnimation()
        slideAnimation = null
        retryCount = 0
        // Removing pending callbacks stops pollUsageAccess from running after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    private val checkRunnable = Runnable { pollUsageAccess() }

    private fun startSlideAnimation() {
        val width = binding.switchMaterial.width.toFloat()

        // 创建滑动动画
        slideAnimation = if (AppUtils2.isRtlSupported()) {
            // In RTL layouts the hand moves from half the switch's width back to 0, the reverse of
            // the LTR path.
            TranslateAnimation(
                width / 2, 0f, 0f, 0f
            )
        } else {
            TranslateAnimation(
                0f, width / 2, 0f, 0f
            )
        }

        slideAnimation!!.duration = 800 // 0.8秒动画持续时间
        slideAnimation!!.fillAfter = true // 动画结束后保持在结束位置
        // The switch shows unchecked while the hand starts and checked when it arrives, so each
        // pass looks like a toggle. fillAfter keeps the hand at the end until the next pass.
        slideAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.switchMaterial.isChecked = false
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.switchMaterial.isChecked = true
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        launch {
            // Each pass is 800 ms of movement followed by about 1.7 s of rest. Setting
            // slideAnimation to null in onDestroy ends the loop at its next check.
            while (slideAnimation != null) {
                // 执行动画
                binding.ivHand.startAnimation(slideAnimation)
                delay(2500)
            }

        }

        scheduleCheck()
    }

    private fun scheduleCheck() {
        handler.postDelayed(checkRunnable, 500)
    }

    private fun pollUsageAccess() {
        var isGranted = false
        when (type) {
            "usage" -> {
                isGranted = AppHelper.hasUsageStatsPermission(context)
            }

            "overly" -> {
                isGranted = AppHelper.hasOverlayPermission(context)
            }
        }

        // retryCount is incremented only when the check fails. With maxRetry 6, the sixth failed
        // poll brings it to 6 and finishes the screen.
        if (isGranted || ++retryCount >= maxRetry) {
            finish()
            return
        }
        // The next poll is posted only after this one finishes, so at most one is pending at a
        // time.
        scheduleCheck()
    }

    private fun onCloseClick() {
        if (type == "noti") {
            // The close event is sent only for the "noti" type; every type still finishes.
            AnalyticsManager.sendEventNoFlag("system_notify_access_guide_close_click")
        }
        finish()
    }


}
