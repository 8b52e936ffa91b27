/*
 * Draws a translucent overlay with a spinning loading icon in the middle and fades it in and out
 * on request. The constructor builds the icon, hides the view at zero alpha and starts an endless
 * one-second rotation. show and hide then change visibility, the shown flag, the 200 ms alpha fade
 * and the rotation together. While visible, the overlay takes every touch.
 */
package com.calculator.velrevel.views

import galbetor.ImageUtils
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import com.calculator.velrevel.R

class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var rotationAnimator: ObjectAnimator? = null
    private var shown = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        val bgColor = typedArray.getColor(
            R.styleable.LoadingView_bgColor, context.resources.getColor(R.color.black_70)
        )
        typedArray.recycle()

        setBackgroundColor(bgColor)

        val loadingView = ImageView(context)
        loadingView.setImageResource(R.drawable.ic_loading)
        // The icon is a square about 0.111 of ImageUtils.getScreenWidth() wide, so a width of 1080
        // px gives 119 px.
        val width = (ImageUtils.getScreenWidth() * 0.111f).toInt()

        addView(loadingView, LayoutParams(width, width, Gravity.CENTER))

        alpha = 0.0f
        // INVISIBLE keeps the view's place in the layout; the rotation started below runs even
        // while the view is hidden.
        visibility = INVISIBLE

        rotationAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 1000L
            start()
        }
    }

    fun hide() {
        // shown turns false as soon as the 200 ms fade-out begins, so show() during that window
        // fades the view back in. Touches stay blocked until the fade ends.
        if (shown) {
            shown = false
            ViewCompat.animate(this).alpha(0f).setDuration(200L).setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {

                    }

                    // This runs only if this fade finishes; a later show clears the listener
                    // first.
                    override fun onAnimationEnd(view: View) {
                        visibility = View.INVISIBLE
                        shown = false
                        rotationAnimator?.takeIf { it.isRunning }?.cancel()
                    }

                    override fun onAnimationCancel(view: View) {

                    }
                }).start()
        }
    }

    fun isShowing() = shown

    fun show() {
        if (shown.not()) {
            visibility = View.VISIBLE
            shown = true
            // Clearing the listener stops an unfinished hide fade from setting the view INVISIBLE
            // or cancelling the rotation after this show.
            ViewCompat.animate(this).setListener(null)
            ViewCompat.animate(this).alpha(1f).setDuration(200L).start()
            // The rotation is restarted only when an animator exists and is stopped, as after a
            // finished hide.
            if (rotationAnimator?.isRunning?.not() == true) {
                rotationAnimator?.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        rotationAnimator?.cancel()
        clearAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Returning true consumes the gesture, so views beneath the overlay get none; once the view is
     * INVISIBLE, they get touches again.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        return visibility == View.VISIBLE
    }

}
