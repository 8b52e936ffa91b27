/*
 * Shows a guide over a dimmed mask that walks the user through granting a lock permission, with a
 * hand sliding across a checkbox to tick it. onCreate reads the "type" extra and logs a show
 * event, and onDestroy logs the matching close event. A coroutine replays the hand animation until
 * onDestroy clears it. Tapping close, OK or the background finishes the screen.
 */
package com.calculator.velrevel.applocker.act

import galbetor.LocaleUtils

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.UsageTracker
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityUsageGuideWithMaskBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UsageGuideWithMaskActivity : BaseActivity<ActivityUsageGuideWithMaskBinding>() {
    private var animation: TranslateAnimation? = null
    private val handler = Handler(Looper.getMainLooper())
    private var type: String? = null

    override fun inflateBinding(): ActivityUsageGuideWithMaskBinding = ActivityUsageGuideWithMaskBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        type = intent?.getStringExtra("type")
        super.onCreate(savedInstanceState)
        initViews()
        // Only "usage" and "overly" have events; any other value or a missing extra logs nothing,
        // here and in onDestroy.
        when (type) {
            "usage" -> {
                UsageTracker().trackUsageMaskGuideShow()
            }

            "overly" -> {
                UsageTracker().trackOverlayMaskGuideShow()
            }
        }
    }

    override fun onDestroy() {
        when (type) {
            "usage" -> {
                UsageTracker().trackUsageMaskGuideClose()
            }

            "overly" -> {
                UsageTracker().trackOverlayMaskGuideClose()
            }
        }
        super.onDestroy()
        findViewById<ImageView>(R.id.ivHand)!!.clearAnimation()
        // Clearing the field ends the replay loop in startHandAnimation, which stops once it finds
        // animation null.
        animation = null
        handler.removeCallbacksAndMessages(null)
    }

    private fun initViews() {
        val finish = View.OnClickListener {
            finish()
        }
        binding.btnClose.setOnClickListener(finish)
        binding.root.setOnClickListener(finish)
        binding.btnOk.setOnClickListener(finish)
        // An empty listener makes this view take its own taps, so they don't reach the root
        // listener and close the screen.
        binding.ignoreView.setOnClickListener {
        }

        // 设置文本内容
        val appName = resources.getString(com.renrafen.lib.R.string.app_name)
        binding.tvTitle.text = resources.getString(R.string.start_authorize_lock, appName)
        binding.tvAppName.text = appName

        // Posting waits until layout, so the checkbox width is measured; before that it would be 0
        // and the hand would not move.
        binding.checkbox.post {
            startHandAnimation()
        }
    }

    /**
     * 开启手部动画：手水平移动
     */
    private fun startHandAnimation() {
        val mv = binding.checkbox.width.toFloat()
        (if (LocaleUtils.isRtl()) {
            // The hand moves half the checkbox width, e.g. 200 px gives 100 px; in RTL it runs
            // from 100 back to 0.
            TranslateAnimation(mv / 2, 0f, 0f, 0f)
        } else {
            TranslateAnimation(0f, mv / 2, 0f, 0f)
        }).apply {
            animation = this
            duration = 800
            // fillAfter holds the hand at its end point for the rest of each 2500 ms cycle, which
            // is 800 ms moving and 1700 ms still.
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Unchecking at the start and checking at the end makes each pass show the box
                    // being ticked.
                    binding.checkbox.isChecked = false
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.checkbox.isChecked = true
                }

                override fun onAnimationRepeat(animation: Animation) {}

            })
        }

        launch {
            while (animation != null) {
                findViewById<ImageView>(R.id.ivHand)?.startAnimation(animation)
                delay(2500)
            }
        }
    }

}
