/*
 * A floating action button the user can drag inside its parent once a touch has lasted 200 ms.
 * ACTION_DOWN stores the raw touch point and the parent's size. Each later ACTION_MOVE shifts x
 * and y by the raw delta, clamped to stay edgeMargin inside the parent. setTitleBarShow changes
 * the top limit.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DimenUtils
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.sqrt

class DragFloatingActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr) {
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var dragging = false

    private var downTime = 0L
    private var parentWidth = 0
    private var parentHeight = 0

    private var edgeMargin: Float = DimenUtils.dpToPx(20f)
    private var titleBarShow: Boolean = true

    /**
     * Moves clamp x to at least edgeMargin, so after any applied drag this is true.
     */
    private val isOffEdge: Boolean
        get() = dragging && (x > 0 || x < parentWidth - width)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val currX = event.rawX
        val currY = event.rawY
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                dragging = false
                isPressed = true
                // Keeps the parent from taking over the gesture, so MOVE events keep reaching this
                // view.
                parent.requestDisallowInterceptTouchEvent(true)
                lastRawX = currX
                lastRawY = currY
                if (parent != null) {
                    val parent = parent as ViewGroup
                    parentHeight = parent.height
                    parentWidth = parent.width
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves within 200 ms of ACTION_DOWN never shift the button, so a quick tap still
                // reaches the click handling in super.onTouchEvent.
                if (System.currentTimeMillis() - downTime < 200) {
                    dragging = false
                } else {
                    dragging = true
                    val distanceX = currX - lastRawX
                    val distanceY = currY - lastRawY

                    // 滑动的距离
                    val length =
                        sqrt(((distanceX * distanceX) + (distanceY * distanceY)).toDouble()).toInt()
                    // The length is cut to an Int. A move of dx 0.6, dy 0.5 gives 0.78, which
                    // becomes 0, so it is skipped. lastRawX and lastRawY stay unchanged, and tiny
                    // moves add up until they pass one pixel.
                    if (length == 0) {
                        dragging = false
                    } else {
                        var newX = x + distanceX
                        var newY = y + distanceY
                        // For example, with a parent 1080 wide, a button 168 wide and edgeMargin
                        // 60, x stays within 60 to 852.
                        if (newX < edgeMargin) newX = edgeMargin
                        else if (newX > parentWidth - width - edgeMargin) newX =
                            (parentWidth - width - edgeMargin)
                        if (titleBarShow) {
                            if (newY < edgeMargin) newY = edgeMargin
                            else if (newY > parentHeight - height - edgeMargin) newY =
                                (parentHeight - height - edgeMargin)
                        } else {
                            // With the title bar hidden, the highest allowed y is
                            // HomeFragment.defaultSize further down.
                            if (newY < edgeMargin + HomeFragment.defaultSize) newY =
                                edgeMargin + HomeFragment.defaultSize
                            else if (newY > parentHeight - height - edgeMargin) newY =
                                (parentHeight - height - edgeMargin)
                        }
                        x = newX
                        y = newY
                        lastRawX = currX
                        lastRawY = currY
                    }
                }
            }
            MotionEvent.ACTION_UP -> if (isOffEdge) {
                isPressed = false
            }
        }
        // While isOffEdge holds, super is skipped, so the ACTION_UP that ends a drag does not also
        // act as a click.
        return isOffEdge || super.onTouchEvent(event)
    }

    fun setTitleBarShow(isShow: Boolean) {
        titleBarShow = isShow
    }
}
