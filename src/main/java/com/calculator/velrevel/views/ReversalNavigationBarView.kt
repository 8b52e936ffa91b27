/*
 * Works the other way round from the navigation bar spacer: it is shown only when navigation is
 * hidden, the activity requests portrait and the window is not full screen. Height comes from
 * DeviceUtils or from one accepted setNavBarHeight call. setVisibilityByState lets callers
 * override visibility until the next flag change.
 */
package com.calculator.velrevel.views

import galbetor.DeviceUtils
import galbetor.ImageUtils
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.View

class ReversalNavigationBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var navBarHeight = 0
    private var maxNavBarHeight = ImageUtils.getScreenWidth()

    private fun updateVisibility(sysVis: Int) {
        val isHide = (sysVis and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val isFullScreen = DeviceUtils.isFullScreen(context)
        // Uses the requested orientation, not the current configuration. Only
        // SCREEN_ORIENTATION_PORTRAIT counts as portrait, and a non-Activity context is treated as
        // portrait.
        val currIsPortrait = ((context as? Activity)?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        visibility = if (isFullScreen || !currIsPortrait || !isHide) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun setVisibilityByState(state: Int) {
        // State 1 shows the view; any other value hides it.
        visibility = if (state == 1) VISIBLE else GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val sysVis = ((context as? Activity)?.window?.decorView?.systemUiVisibility) ?: 0
        updateVisibility(sysVis)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (navBarHeight <= 0) {
            navBarHeight = DeviceUtils.getNavigationBarHeight(context)
        }
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            navBarHeight
        )
    }

    override fun onWindowSystemUiVisibilityChanged(visible: Int) {
        super.onWindowSystemUiVisibilityChanged(visible)
        updateVisibility(visible)
    }

    fun setNavBarHeight(height: Int) {
        // Accepted only while no height is cached and within 1 until screen width; with a width of
        // 1080, a height of 2000 is ignored.
        if (navBarHeight == 0 && height > 0 && height in 1 until maxNavBarHeight) navBarHeight = height
    }

    /** Re-evaluates visibility after the activity requested [orientation]. */
    fun updateForOrientation(orientation: Int) {
        updateVisibility(windowSystemUiVisibility)
    }
}
