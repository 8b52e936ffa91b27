/*
 * A floating action button that the user can drag inside its parent. ACTION_DOWN caches the
 * parent's size and stops the parent from intercepting the touch. ACTION_MOVE counts as a drag
 * only after 200ms; it then shifts the button by the raw finger delta, clamped to the parent's
 * bounds, with a larger top inset when the title bar is hidden. While isPartlyOffScreen is true,
 * the event is consumed here and not passed to the button's own handling, so releasing such a drag
 * is not delivered as a click.
 */
package com.renrafen.velrevel.browser.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.renrafen.velrevel.browser.ui.home.HomeFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

// 可拖动的fab
class DragFloatingActionBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FloatingActionButton(context, attrs) {
    private var parentWidth = 0
    private var parentHeight = 0
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var dragging = false
    private var downTime: Long = 0

    private var titleBarShow = false
    private fun isPartlyOffScreen(): Boolean {
        // True only while dragging is set and x is either above 0 or less than parentWidth -
        // width.
        return dragging && (x > 0 || x < parentWidth - width)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val nowRawX = event.rawX
        val nowRawY = event.rawY
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                dragging = false
                isPressed = true
                parent.requestDisallowInterceptTouchEvent(true) // keep the parent from intercepting the drag
                lastRawX = nowRawX
                lastRawY = nowRawY

                parent?.let {
                    val viewGroup: ViewGroup = it as ViewGroup
                    parentHeight = viewGroup.height
                    parentWidth = viewGroup.width
                }
            }
            MotionEvent.ACTION_MOVE -> if (System.currentTimeMillis() - downTime < 200) {
                // 点击时有事件误判为拖动
                dragging = false
            } else {
                dragging = true
                val dx = nowRawX - lastRawX
                val dy = nowRawY - lastRawY
                // The distance is truncated to whole pixels, and lastRawX/lastRawY advance only
                // when the button moves. Motion under one pixel therefore builds up over later
                // events instead of being lost.
                val distance = kotlin.math.sqrt((dx * dx + dy * dy).toDouble()).toInt()
                if (distance == 0) {
                    dragging = false
                } else {
                    var finalX = this.x + dx
                    var finalY = this.y + dy

                    // 悬浮球所在的最终坐标x
                    val leftBoundary = margin
                    // For example, with parentWidth 1080, width 168 and margin 0, x is held within
                    // 0..912.
                    val rightBoundary = parentWidth - width - margin

                    // 悬浮球所在的最终坐标y
                    val topBoundary: Float
                    val bottomBoundary: Float
                    if (titleBarShow) {
                        topBoundary = margin
                        bottomBoundary = parentHeight - height - margin
                    } else {
                        // Without the title bar, the button cannot go above
                        // HomeFragment.defaultSize plus the margin.
                        topBoundary = margin + HomeFragment.defaultSize
                        bottomBoundary = parentHeight - height - margin
                    }
                    if (finalX < leftBoundary) {
                        finalX = leftBoundary
                    } else if (finalX > rightBoundary) {
                        finalX = rightBoundary
                    }
                    if (finalY < topBoundary) {
                        finalY = topBoundary
                    } else if (finalY > bottomBoundary) {
                        finalY = bottomBoundary
                    }
                    x = finalX
                    y = finalY
                    lastRawX = nowRawX
                    lastRawY = nowRawY
                }
            }
            MotionEvent.ACTION_UP -> if (isPartlyOffScreen()) {
                isPressed = false
            }
        }
        // The || short-circuits, so super.onTouchEvent, which handles the pressed state and
        // clicks, is skipped whenever isPartlyOffScreen is true.
        return isPartlyOffScreen() || super.onTouchEvent(event)
    }

    private var margin = 0f
    fun setTitleBarShow(show: Boolean) {
        this.titleBarShow = show
    }
}
