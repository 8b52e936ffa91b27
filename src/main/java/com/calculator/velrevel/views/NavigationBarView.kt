/*
 * Fills the space of the system navigation bar. The view is always measured as tall as the bar
 * height from DeviceUtils, and it shows only in portrait when the window is neither full screen
 * nor hiding navigation. Visibility is re-evaluated through updateVisibility on attach, on each
 * system UI visibility change, and after a configuration change.
 */
package com.calculator.velrevel.views

import galbetor.DeviceUtils
import galbetor.VelrevelLog
import galbetor.ImageUtils
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View

class NavigationBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Cached in onMeasure; a value of 0 or less makes the next measure ask DeviceUtils again.
     */
    private var navBarHeight = 0
    private var maxNavBarHeight = ImageUtils.getScreenWidth()

    private fun updateVisibility(sysVis: Int) {
        val isHide = (sysVis and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val isFullScreen = DeviceUtils.isFullScreen(context)
        val currIsPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        VelrevelLog.debugFull("NAVBAR", "is full screen: $isFullScreen, currIsPortrait: $currIsPortrait, isHideNavigation: $isHide")
        // Any one of the three conditions hides the bar; for example, landscape alone gives GONE
        // even while navigation is showing.
        visibility = if (isFullScreen || isHide || !currIsPortrait) {
            GONE
        } else {
            VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A context that is not an Activity yields 0, which reads as no flags set, so only full
        // screen and orientation decide.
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


    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Posted so the check runs after this callback returns rather than during it.
        post { refreshVisibility(this) }
    }

    companion object {
        private fun refreshVisibility(navigationBar: NavigationBarView) {
            val sysVis = ((navigationBar.context as? Activity)?.window?.decorView?.systemUiVisibility) ?: 0
            navigationBar.updateVisibility(sysVis)
        }
    }
}
