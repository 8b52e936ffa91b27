/*
 * A WebView that turns touch gestures into scroll callbacks and records a clamped position for
 * each touch-down. dispatchTouchEvent passes every event to WebView and then to a GestureDetector,
 * whose listener reports vertical scroll steps to the OnScrollListener in same-direction pairs.
 * onTouchEvent reports the end of a gesture on ACTION_UP. Back and forward navigation notify the
 * weakly held BrowserWebClient2 that the page was reset.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserWebClient2
import galbetor.DisplayUtil
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renrafen.velrevel.base.model.R
import java.lang.ref.WeakReference

class GestureWebView : WebView {
    private var scrollListener: OnScrollListener? = null
    private var clientRef: WeakReference<BrowserWebClient2?>? = null
    /**
     * Holds at most two entries, one per scroll step, with true meaning distanceY was positive; it
     * is not cleared on touch-down, so a leftover entry pairs with the first step of the next
     * gesture.
     */
    private val scrollDirections = ArrayList<Boolean>()

    var titleBarShow = true
    var downX = 0f
    var downY = 0f
    private var edgeMargin = DisplayUtil.dpToPx(20f)
    private var touchSize = DisplayUtil.dpToPx(50f)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // These resource dimensions replace the dpToPx defaults set in the field initializers.
        edgeMargin = context.resources.getDimension(R.dimen.lib_percent_20dp)
        touchSize = context.resources.getDimension(R.dimen.lib_percent_50dp)
        gestureDetector = GestureDetector(context, GestureListener())
    }

    inner class GestureListener : GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onShowPress(e: MotionEvent) {}
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            scrollDirections.add(distanceY > 0)
            if (scrollDirections.size >= 2) {
                // A pair of steps in the same direction reports the second step's distance: 5 then
                // 3 reports 3, while 5 then -2 reports nothing and both entries are dropped.
                if ((scrollDirections[0] && scrollDirections[1]) || (!scrollDirections[0] && !scrollDirections[1])) {
                    scrollListener?.onScrolled(distanceY)
                }
                scrollDirections.clear()
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {}
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return true
        }
    }

    private var gestureDetector: GestureDetector? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // WebView handles every event first, but its result is discarded; the return value comes
        // from the detector, or false before the detector exists.
        super.dispatchTouchEvent(ev)
        return gestureDetector?.onTouchEvent(ev) ?: false
    }

    fun setOnScrollListener(scrollListener: OnScrollListener?) {
        this.scrollListener = scrollListener
    }

    interface OnScrollListener {
        fun onScrolled(deltaY: Float)
        fun onScrollEnd()
    }

    override fun setWebViewClient(client: WebViewClient) {
        // A client of any other type leaves any earlier reference in place.
        if (client is BrowserWebClient2) {
            clientRef = WeakReference(client as BrowserWebClient2)
        }
        super.setWebViewClient(client)
    }

    override fun goBack() {
        super.goBack()
        clientRef?.get()?.notifyPageReset()
    }

    override fun goForward() {
        super.goForward()
        clientRef?.get()?.notifyPageReset()
    }

    /**
     * 忽略 WebView 包缺失时抛出的异常，其他异常继续抛出
     */
    override fun setOverScrollMode(overScrollMode: Int) {
        try {
            super.setOverScrollMode(overScrollMode)
        } catch (t: Throwable) {
            val stack = Log.getStackTraceString(t)
            // The whole stack trace string is searched, so these exceptions also match when
            // wrapped as a cause.
            if (stack.contains("android.content.pm.PackageManager\$NameNotFoundException") || stack.contains("android.webkit.WebViewFactory\$MissingWebViewPackageException")) {
                t.printStackTrace()
            } else {
                throw t
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are compared against the view's own width, top and
                // bottom.
                val x = event.rawX
                val y = event.rawY
                // Example: with touchSize 50 and edgeMargin 20, x of 60 snaps to 20, and x of 300
                // on a wide view gives 275, centring the touch size on the finger.
                downX = if (x < touchSize + edgeMargin) {
                    edgeMargin
                } else if (x > width - touchSize - edgeMargin) {
                    width - edgeMargin.toFloat() - touchSize
                } else {
                    (x - touchSize / 2)
                }

                downY = if (y < touchSize + edgeMargin) {
                    top + edgeMargin
                } else if (y > bottom - edgeMargin) {
                    if (titleBarShow) {
                        bottom.toFloat() - edgeMargin
                    } else {
                        bottom - touchSize - edgeMargin
                    }
                } else {
                    // In the middle band the point is placed one touchSize above the finger.
                    y - touchSize
                }
            }

            MotionEvent.ACTION_UP -> {
                scrollListener?.onScrollEnd()
            }
        }
        return super.onTouchEvent(event)
    }
}
