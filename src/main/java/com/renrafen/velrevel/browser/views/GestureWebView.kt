/*
 * A WebView that tracks touches and feeds vertical scroll steps to a ScrollListener. On each touch
 * down, onTouchEvent clamps the raw touch point inside inset edges and stores it in downX/downY.
 * dispatchTouchEvent hands every event first to the WebView and then to a GestureDetector, whose
 * listener reports scroll distances. Back and forward navigation call refresh on a
 * BrowserWebClient held weakly once it has been set through setWebViewClient.
 */
package com.renrafen.velrevel.browser.views

import galbetor.BrowserWebClient
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renrafen.velrevel.base.model.utils.DimensionUtils
import java.lang.ref.WeakReference

class GestureWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    /**
     * Set only when the client given to setWebViewClient is a BrowserWebClient; any other client
     * leaves the previous reference in place.
     */
    private var clientRef: WeakReference<BrowserWebClient?>? = null
    /**
     * Holds at most two direction flags between onScroll calls (true means distanceY > 0) and is
     * cleared once it reaches two.
     */
    private val scrollDirections: MutableList<Boolean> = ArrayList()
    private var scrollListener: ScrollListener? = null
    private var edgeWidth = 0f
    private var edgeMargin = 0f
    private var gestureDetector: GestureDetector? = null
    private var titleBarShow = true
    var downX = 0f
    var downY = 0f

    init {
        edgeWidth = DimensionUtils.dpToPx(20f)
        edgeMargin = DimensionUtils.dpToPx(50f)
        gestureDetector = GestureDetector(context, ScrollDirectionListener())
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event!!.rawX
                val y = event.rawY
                // At a density where edgeWidth is 20 and edgeMargin is 50, with width 1080: x=30
                // gives 20, x=1050 gives 1010, and x=500 gives 475.
                downX = if (x < edgeWidth + edgeMargin) {
                    edgeWidth
                } else {
                    if (x > width - edgeMargin - edgeWidth) {
                        width - edgeWidth - edgeMargin
                    } else {
                        x - edgeMargin / 2
                    }
                }
                // With the same values: y=40 gives top+20, and y=500 gives 450. A point within
                // edgeWidth of bottom gives bottom-20 while the title bar shows and bottom-70
                // otherwise.
                downY = if (y < edgeWidth + edgeMargin) {
                    top + edgeWidth
                } else {
                    if (y > bottom - edgeWidth) {
                        if (titleBarShow) {
                            bottom - edgeWidth
                        } else {
                            bottom - edgeMargin - edgeWidth
                        }
                    } else {
                        y - edgeMargin
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // Only ACTION_UP triggers onRelease.
                scrollListener?.onRelease()
            }

            else -> {}
        }
        // The event always reaches the WebView, so normal page scrolling and clicks keep working.
        return super.onTouchEvent(event)
    }

    override fun goBack() {
        super.goBack()
        val client = clientRef?.get()
        // Does nothing if no BrowserWebClient was set or it has been garbage-collected.
        client?.refresh()
    }

    override fun goForward() {
        super.goForward()
        val client = clientRef?.get()
        client?.refresh()
    }

    /**
     * Ignores the errors thrown when the WebView package is missing
     * (PackageManager\$NameNotFoundException, WebViewFactory\$MissingWebViewPackageException).
     */
    override fun setOverScrollMode(overScrollMode: Int) {
        try {
            super.setOverScrollMode(overScrollMode)
        } catch (e: Throwable) {
            val stackTrace = Log.getStackTraceString(e)
            // Matches on the stack-trace text, so these framework types are never referenced
            // directly; any other throwable is rethrown unchanged.
            if (stackTrace.contains("android.content.pm.PackageManager\$NameNotFoundException")
                || stackTrace.contains("android.webkit.WebViewFactory\$MissingWebViewPackageException")
            ) {
                e.printStackTrace()
            } else {
                throw e
            }
        }
    }

    inner class ScrollDirectionListener :
        GestureDetector.OnGestureListener {
        /**
         * Returning true makes the detector count the down event as handled, and that becomes
         * dispatchTouchEvent's result.
         */
        override fun onDown(e: MotionEvent?): Boolean = true

        override fun onShowPress(e: MotionEvent?) {}

        override fun onSingleTapUp(e: MotionEvent?): Boolean = true

        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent?, distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Report the distance only when two consecutive scrolls go the same way
            scrollDirections.add(distanceY > 0)
            // Scroll steps are checked in separate pairs. Distances 5 then 3 give [true, true] and
            // report 3. Distances 5 then -2 give [true, false] and report nothing. Either way the
            // list is cleared.
            if (scrollDirections.size >= 2) {
                if (scrollDirections[0] && scrollDirections[1]
                    || !scrollDirections[0] && !scrollDirections[1]
                ) {
                    scrollListener?.onScrollDistance(distanceY)
                }
                scrollDirections.clear()
            }
            return true
        }

        override fun onLongPress(e: MotionEvent?) {}
        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent?, velocityX: Float,
            velocityY: Float
        ): Boolean {
            return true
        }
    }

    fun setTitleBarShow(titleBarShow: Boolean) {
        this.titleBarShow = titleBarShow
    }

    fun setOnScrollListener(onScrollListener: ScrollListener) {
        scrollListener = onScrollListener
    }

    override fun setWebViewClient(client: WebViewClient) {
        if (client is BrowserWebClient) {
            clientRef = WeakReference(client)
        }
        super.setWebViewClient(client)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The WebView's own result is discarded; the view reports whatever the gesture detector
        // returns.
        super.dispatchTouchEvent(ev)
        return if (gestureDetector == null) {
            false
        } else gestureDetector!!.onTouchEvent(ev)
    }

    interface ScrollListener {
        fun onScrollDistance(distance: Float)
        fun onRelease()
    }
}
