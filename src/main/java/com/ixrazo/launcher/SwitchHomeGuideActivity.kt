package com.ixrazo.launcher

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The see-through guide that LauncherHelper.startSwitchHome opens over the system's home-app
 * chooser: one line telling the user to pick this app (and tap "Always"). A tap closes it;
 * LauncherHelper also finishes it once the choice is made.
 */
class SwitchHomeGuideActivity : BasicActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        val jumpPage = intent.getBooleanExtra("isJumpPageToSwitchHome", false)
        val launcherName = getString(R.string.app_name)
        val message = if (jumpPage) {
            getString(R.string.select_home_screen_to_hide_apps, launcherName)
        } else {
            getString(R.string.switch_home_click_always, launcherName)
        }
        val text = TextView(this).apply {
            this.text = message
            setTextColor(Color.WHITE)
            setBackgroundColor(0xCC000000.toInt())
            gravity = Gravity.CENTER
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        val root = FrameLayout(this).apply {
            addView(text, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            ))
            setOnClickListener { finish() }
        }
        setContentView(root)
    }
}
