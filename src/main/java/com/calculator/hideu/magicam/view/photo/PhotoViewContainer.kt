package com.calculator.hideu.magicam.view.photo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import galbetor.TouchCallback
import kotlin.math.abs

/**
 * Holds the photo pager of a preview popup and lets the user drag the photo up or down to close
 * it. While dragging, the listener gets the offset, the photo's scale and the fraction of the
 * distance that closes the popup; a release beyond that distance reports onRelease, a shorter one
 * slides the photo back. isReleasing blocks dragging while the popup animates in or out.
 */
class PhotoViewContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var isReleasing = false

    private var listener: TouchCallback? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    private val dragCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = !isReleasing

        override fun getViewVerticalDragRange(child: View): Int = 1

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            val limit = closeDistance() * 2
            return top.coerceIn(-limit, limit)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            val fraction = (abs(top).toFloat() / closeDistance()).coerceAtMost(1f)
            val scale = 1f - fraction * 0.2f
            changedView.scaleX = scale
            changedView.scaleY = scale
            listener?.onPositionChanged(top, scale, fraction)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            if (abs(releasedChild.top) > closeDistance()) {
                listener?.onRelease()
            } else {
                dragHelper.smoothSlideViewTo(releasedChild, 0, 0)
                postInvalidateOnAnimation()
            }
        }
    }

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, dragCallback)

    fun setOnDragChangeListener(listener: TouchCallback?) {
        this.listener = listener
    }

    /** A drag of an eighth of the height (at least eight touch slops) closes the popup. */
    private fun closeDistance(): Int = maxOf(height / 8, touchSlop * 8)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isReleasing || ev.pointerCount > 1) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragHelper.processTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                val dy = abs(ev.y - downY)
                // Only a mainly vertical move is taken; sideways moves page the photos.
                if (dy > touchSlop && dy > dx) return dragHelper.shouldInterceptTouchEvent(ev)
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isReleasing || event.pointerCount > 1) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        super.computeScroll()
        if (dragHelper.continueSettling(false)) postInvalidateOnAnimation()
    }
}
