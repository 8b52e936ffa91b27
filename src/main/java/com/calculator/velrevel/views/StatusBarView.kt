/*
 * Acts as a spacer exactly as tall as the status bar. It shows or hides itself from the window's
 * system UI flags, which it reads when it is attached and again each time they change.
 * updateVisibilityState lets callers set visibility directly, and updateForOrientation repeats the
 * flag check.
 */
package com.calculator.velrevel.views

import galbetor.AppUtils2

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.View

/**
 * 高度为状态栏高度，仅在竖屏且设置了SYSTEM_UI_FLAG_FULLSCREEN时显示
 */
class StatusBarView : View {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attributeSet, defStyle)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Without an Activity the flags default to 0, which lacks the fullscreen bit, so the view
        // starts out hidden.
        var visibility = (context as? Activity)?.window?.decorView?.systemUiVisibility ?: 0
        this.updateVisibility(visibility);
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec, while height is always forced to the status bar height
        // in exact mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AppUtils2.getStatusBarHeight(context), MeasureSpec.EXACTLY));
    }

    override fun onWindowSystemUiVisibilityChanged(visible: Int) {
        super.onWindowSystemUiVisibilityChanged(visible)
        this.updateVisibility(visible);
    }

    private fun updateVisibility(visible: Int) {
        val isFullscreen = (visible and View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN
        // 无法取得Activity时按竖屏处理
        val portrait = ((context as? Activity)?.requestedOrientation
            ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Only the exact SCREEN_ORIENTATION_PORTRAIT value counts as portrait; other orientation
        // requests, including unspecified, hide the view.
        if (!isFullscreen || !portrait) {
            super.setVisibility(View.GONE)
        } else {
            super.setVisibility(View.VISIBLE)
        }
    }

    fun updateVisibilityState(state: Int) {
        // Any state other than 1 hides the view.
        visibility = if (state == 1) VISIBLE else GONE
    }

    /** Re-evaluates visibility after the activity requested [orientation]. */
    fun updateForOrientation(orientation: Int) {
        updateVisibility(windowSystemUiVisibility)
    }
}
