/*
 * A PlayerView that tracks the content's aspect ratio and the device orientation, and reports a
 * fixed width and height for the current orientation. The short and long sides start as the screen
 * size and are replaced once, by the first non-zero measurement. originalWidth and originalHeight
 * choose between them by isPortrait, which OrientationListener updates while the view is attached
 * and also passes to onOrientationCallback. onContentAspectRatioChanged records the frame and
 * ratio. setAspectRatio can override the frame's ratio, and updateAspectRatio restores the
 * content's own ratio.
 */
package com.calculator.velrevel.player.view

import galbetor.ActivityUtil
import galbetor.DensityUtils
import galbetor.OrientationListener
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlin.math.max
import kotlin.math.min

class CustomPlayerView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    private var shortSide = DensityUtils.getScreenWidth()
    private var longSide = DensityUtils.getScreenHeight()

    private var isPortrait = if (context is Activity) ActivityUtil.isPortrait(context) else true

    private var orientationListener: OrientationListener? = null

    private var needsSizeCapture = true

    private var aspectRatio: Float? = null
    private var lastAspectRatio: Float? = null
    private var contentFrame: AspectRatioFrameLayout? = null

    override fun onContentAspectRatioChanged(contentFrame: AspectRatioFrameLayout?, aspectRatio: Float) {
        super.onContentAspectRatioChanged(contentFrame, aspectRatio)
        // aspectRatio keeps the content's ratio, while lastAspectRatio also follows manual
        // overrides.
        this.aspectRatio = aspectRatio
        lastAspectRatio = aspectRatio
        this.contentFrame = contentFrame
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The touch is handed to DetectTouchUtils before normal dispatch, and the result still
        // comes from super.
        DetectTouchUtils.viewOnTouch("com.google.android.exoplayer", this, ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Example: a view measured 1080x607 gives shortSide 607, so in portrait this is 607 and in
     * landscape 1080.
     */
    val originalWidth: Int
        get() = if (isPortrait) shortSide else longSide
    val originalHeight: Int
        get() = if (isPortrait) longSide else shortSide

    fun updateAspectRatio() {
        aspectRatio?.let {
            // Example: with content at 1.78, setAspectRatio(1.0) leaves lastAspectRatio at 1.0, so
            // this call passes the inequality check and puts 1.78 back.
            setAspectRatio(it)
        }
    }

    var onOrientationCallback: ((Boolean) -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is created on every attach and released on detach, so orientation events
        // arrive only while the view is in a window.
        orientationListener = OrientationListener.start(context) { isPortrait ->
            setIsPortrait(isPortrait)
            onOrientationCallback?.invoke(isPortrait)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        orientationListener?.apply { unregisterReceiver() }
        orientationListener = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        
        // Only capture original dimensions once at the very beginning
        if (needsSizeCapture && width > 0 && height > 0) {
            needsSizeCapture = false // Capture only once
            shortSide = min(width, height)
            longSide = max(width, height)
        }
    }

    fun setAspectRatio(ratio: Float) {
        // Nothing happens until the player has reported a content ratio. A ratio equal to the last
        // one applied is skipped.
        val lRatio = lastAspectRatio ?: return
        if (ratio == lRatio) return

        lastAspectRatio = ratio
        this.contentFrame?.setAspectRatio(ratio)
    }

    fun setIsPortrait(isPortrait: Boolean) {
        this.isPortrait = isPortrait
    }
}
