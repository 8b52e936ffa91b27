/*
 * Extends WebView to report vertical scroll direction and finger lifts to a ScrollListener. It
 * also records a clamped touch-down point in downX and downY. Every touch event goes to the
 * WebView first and then to a GestureDetector, whose listener turns pairs of scroll steps into
 * direction callbacks. titleBarShow changes how a touch near the bottom is clamped.
 * setOverScrollMode absorbs the errors raised when no WebView package can be found.
 */
package com.calculator.velrevel.browser.ui.home

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView
import galbetor.DisplayUtil as DisplayUtils
import com.calculator.velrevel.R

class ScrollWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    private var gestureDetector: GestureDetector? = null
    /**
     * Holds at most two scroll steps, true when distanceY was positive, before onScroll compares
     * them and clears the list.
     */
    private val scrollDirections = mutableListOf<Boolean>()
    var downX = 0f
    var downY = 0f
    /**
     * These dp-converted defaults are replaced in init by the dimension resources, so the resource
     * values are the ones used.
     */
    private var edgeMargin = DisplayUtils.dpToPx(20f)
    private var edgeSize = DisplayUtils.dpToPx(50f)
    var titleBarShow = true

    private var scrollListener: ScrollListener? = null

    init {
        edgeMargin = context.resources.getDimension(R.dimen.dp_20)
        edgeSize = context.resources.getDimension(R.dimen.dp_50)
        gestureDetector = GestureDetector(context, GestureListener())
    }
    /**
     * super still handles the event, but its result is ignored. The value returned is the gesture
     * detector's, which is true for ACTION_DOWN because onDown returns true.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        super.dispatchTouchEvent(event)
        return gestureDetector?.onTouchEvent(event) ?: false
    }

    fun setOnScrollListener(onScrollListener: ScrollListener) {
        scrollListener = onScrollListener
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keep the recorded touch-down point clear of the view's edges.
                var x = event.rawX
                val y = event.rawY
                // Example with edgeMargin 20, edgeSize 50 and width 1080: rawX 30 becomes 20, rawX
                // 1050 becomes 1010, and rawX 500 becomes 475.
                x = when {
                    x < edgeMargin + edgeSize -> {
                        edgeMargin
                    }
                    x > width - edgeSize - edgeMargin -> {
                        width - edgeMargin - edgeSize
                    }
                    else -> x - edgeSize/2
                }
                downX = x

                // With the same values, rawY 40 becomes top + 20. A rawY past bottom - 20 becomes
                // bottom - 20, or bottom - 70 when titleBarShow is false. Any other rawY is moved
                // up by 50.
                downY = when {
                    y < edgeMargin + edgeSize -> {
                        top + edgeMargin
                    }
                    y > bottom - edgeMargin -> {
                        if (titleBarShow) {
                            bottom.toFloat() - edgeMargin
                        } else {
                            bottom - edgeSize - edgeMargin
                        }
                    }
                    else -> y - edgeSize
                }
            }
            MotionEvent.ACTION_UP -> {
                scrollListener?.onTouchUp()
            }
        }
        // WebView always gets the event for its own scrolling and clicks; the branches above only
        // record state and notify the listener.
        return super.onTouchEvent(event)
    }

    override fun setOverScrollMode(mode: Int) {
        try {
            super.setOverScrollMode(mode)
        } catch (e: Throwable) {
            // A missing WebView package is only logged; anything else is rethrown.
            val stackTraceString = Log.getStackTraceString(e)
            // The full stack trace text is searched, so these exceptions also match when they
            // appear as a nested cause.
            if (stackTraceString.contains("android.content.pm.PackageManager\$NameNotFoundException", ignoreCase = false) ||
                stackTraceString.contains("android.webkit.WebViewFactory\$MissingWebViewPackageException", ignoreCase = false)) {
                e.printStackTrace()
            } else {
                throw e
            }
        }
    }

    inner class GestureListener : GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        /**
         * distanceY is positive when the finger moves up. Steps are judged in pairs: +5 then +3
         * reports 3, while +5 then -2 reports nothing, so one reversed step never flips the
         * reported direction. The list is cleared after each pair either way.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            scrollDirections.add(distanceY > 0)
            if (scrollDirections.size >= 2) {
                if ((scrollDirections[0] && scrollDirections[1]) || (!scrollDirections[0] && !scrollDirections[1])) {
                    scrollListener?.onScrollDirection(distanceY)
                }
                scrollDirections.clear()
            }
            return true
        }

        override fun onShowPress(e: MotionEvent) {
            // 不做处理
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            // 不做处理
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            return true
        }
    }

    /**
     * onScrollDirection receives the signed distanceY of the second of two agreeing steps.
     * onTouchUp fires on every ACTION_UP.
     */
    interface ScrollListener {
        fun onScrollDirection(direction: Float)
        fun onTouchUp()
    }
}
