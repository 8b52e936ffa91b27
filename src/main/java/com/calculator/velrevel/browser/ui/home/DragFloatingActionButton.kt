/*
 * Makes a floating action button draggable inside its parent while keeping ordinary taps. A press
 * turns into a drag only after 200 ms; later moves shift the button by the finger's raw screen
 * delta, clamped to a margin inside the parent size cached on ACTION_DOWN. isPartlyOffScreen
 * decides whether an event is consumed here or passed to the base class. setTitleBarShow picks the
 * top limit for later moves.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DensityUtils
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.sqrt

class DragFloatingActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr) {

    private var downTime = 0L
    private var parentHeight: Int = 0
    private var lastTouchX: Float = 0f
    private var parentWidth: Int = 0
    private var lastTouchY: Float = 0f

    private var dragging = false

    private var edgeMargin = DensityUtils.dpToPx(20f)

    private var titleBarShown = true



    /**
     * True only while dragging is set and x is greater than 0 or less than parentWidth - width.
     */
    private fun isPartlyOffScreen(): Boolean {
        return dragging && (x > 0 || x < parentWidth - width)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rawX: Float = event.rawX
        val rawY: Float = event.rawY
        when(event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                dragging = false
                isPressed = true
                // Stops ancestors from intercepting the rest of the gesture.
                parent.requestDisallowInterceptTouchEvent(true)
                lastTouchX = rawX
                lastTouchY = rawY
                if (parent != null) {
                    val viewGroup = (parent as ViewGroup)
                    parentHeight = viewGroup.height
                    parentWidth = viewGroup.width
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isPartlyOffScreen()) {
                    isPressed = false
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves within 200 ms of the press leave dragging false, so a quick tap reaches
                // the base class as a click.
                if (System.currentTimeMillis() - downTime < 200) {
                    dragging = false
                } else {
                    dragging = true
                    val dx = rawX - lastTouchX
                    val dy = rawY - lastTouchY
                    // Truncated to whole pixels; at 0 the last touch point is kept, so sub-pixel
                    // moves accumulate until they reach a pixel.
                    val distance = sqrt((dx * dx + dy * dy).toDouble()).toInt()
                    if (distance == 0) {
                        dragging = false
                    } else {
                        var newX = x + dx
                        var newY = y + dy

                        // 边界限制
                        if (newX < edgeMargin) {
                            newX = edgeMargin.toFloat()
                        } else if (newX + width > parentWidth - edgeMargin) {
                            newX = (parentWidth - width - edgeMargin).toFloat()
                        }

                        if (titleBarShown) {
                            if (newY < edgeMargin) {
                                newY = edgeMargin.toFloat()
                            } else if (newY + height > parentHeight - edgeMargin) {
                                newY = (parentHeight - height - edgeMargin).toFloat()
                            }
                        } else {
                            // With the title bar hidden, the smallest allowed y grows by
                            // HomeFragment.defaultHeight on top of the margin.
                            if (newY < edgeMargin + HomeFragment.defaultHeight) {
                                newY = edgeMargin + HomeFragment.defaultHeight
                            } else if (newY + height > parentHeight - edgeMargin) {
                                newY = (parentHeight - height - edgeMargin).toFloat()
                            }
                        }

                        x = newX
                        y = newY

                        lastTouchX = rawX
                        lastTouchY = rawY
                    }
                }
            }
        }
        // After a drag the event is consumed here, so the base class never sees the ACTION_UP and
        // no click fires; otherwise the base class handles pressing and clicking.
        return isPartlyOffScreen() || super.onTouchEvent(event)
    }

    fun setTitleBarShow(show: Boolean) {
        titleBarShown = show
    }

}
