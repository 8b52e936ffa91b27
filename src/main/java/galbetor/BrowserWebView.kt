/*
 * Extends WebView to report vertical scroll gestures and finger release to a ScrollListener, to
 * refresh a BrowserWebClient after back or forward navigation, and to record a clamped handle
 * position on each touch-down. Every touch passes through dispatchTouchEvent into the
 * GestureDetector, whose GestureListener pairs consecutive onScroll calls in scrollDirections.
 * onTouchEvent sets downX and downY on ACTION_DOWN and calls onTouchUp on ACTION_UP.
 */
package galbetor

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView
import android.webkit.WebViewClient
import java.lang.ref.WeakReference

class BrowserWebView : WebView {

    private var scrollListener: ScrollListener? = null
    /**
     * Held weakly, so navigation refreshes reach the client only while something else keeps it
     * alive.
     */
    private var clientRef: WeakReference<BrowserWebClient>? = null
    private var gestureDetector: GestureDetector? = null

    // true - 底部tab显示
    var  titleBarShow = true

    private var edgeMargin : Float = 20f.dpToPx()

    private var handleOffset : Float= 50f.dpToPx()

    var downX = 0f
    var downY = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gestureDetector = GestureDetector(context, GestureListener())
    }

    /**
     * Only a BrowserWebClient is remembered for refresh; a client of any other type leaves
     * clientRef as it was, and the client is installed on the WebView either way.
     */
    override fun setWebViewClient(client: WebViewClient) {
        if (client is BrowserWebClient) {
            clientRef = WeakReference(client)
        }

        super.setWebViewClient(client)
    }

    override fun goBack() {
        super.goBack()
        // Runs after super.goBack; if the reference was never set or has been collected, nothing
        // is refreshed.
        clientRef?.get()?.refresh()
    }

    override fun goForward() {
        super.goForward()
        clientRef?.get()?.refresh()
    }

    // avoid a crash in setOverScrollMode when the WebView package is missing
    override fun setOverScrollMode(mode: Int) {
        try {
            super.setOverScrollMode(mode)
        } catch (t: Throwable) {
            val error = Log.getStackTraceString(t)
            // The full stack trace text is searched, so a matching exception anywhere in the cause
            // chain is swallowed; any other throwable is rethrown.
            if (error.contains("android.content.pm.PackageManager\$NameNotFoundException")
                || error.contains("android.webkit.WebViewFactory\$MissingWebViewPackageException")
            ) {
                t.printStackTrace()
            } else {
                throw t
            }
        }

    }
    init {
        edgeMargin = 20f.dpToPx()
        handleOffset = 50f.dpToPx()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {


                val x = event.rawX
                val y = event.rawY
                // downX is clamped so the handle stays inside the margins: with edgeMargin 20 and
                // handleOffset 50, a rawX of 40 (below 70) gives 20, and a rawX of 300 in a
                // 1080-wide view gives 300 - 25 = 275.
                downX = when {
                    x < edgeMargin + handleOffset -> edgeMargin.toFloat()
                    x > width - handleOffset - edgeMargin -> width - edgeMargin - handleOffset
                    else -> x - handleOffset / 2
                }

                downY = when {
                    y < edgeMargin + handleOffset -> top + edgeMargin.toFloat()
                    // Near the bottom edge the handle is raised by an extra handleOffset when
                    // titleBarShow is false.
                    y > bottom - edgeMargin -> if (titleBarShow) bottom - edgeMargin else bottom - handleOffset - edgeMargin
                    else -> y - handleOffset
                }
            }
            MotionEvent.ACTION_UP -> {
                scrollListener?.apply {
                    onTouchUp()
                }
            }
        }

        return super.onTouchEvent(event)
    }

    private val scrollDirections = mutableListOf<Boolean>()

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // super runs first so the WebView still handles the event; its result is discarded and the
        // method returns what the GestureDetector reports.
        super.dispatchTouchEvent(event)
        event ?: return false

        return gestureDetector?.onTouchEvent(event) ?: false
    }

    inner class GestureListener : GestureDetector.OnGestureListener {

        override fun onDown(e: MotionEvent): Boolean = true

        override fun onShowPress(e: MotionEvent) {}

        override fun onSingleTapUp(e: MotionEvent): Boolean = true

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // distanceY > 0 means the finger moved up since the previous scroll event.
            scrollDirections.add(distanceY > 0)

            if (scrollDirections.size >= 2) {
                // A delta is forwarded only when two consecutive scroll events share a direction,
                // and a pair with opposite directions forwards nothing; the list is cleared after
                // every pair, so each event is judged once.
                if (scrollDirections[0] && scrollDirections[1] || scrollDirections[0].not() && scrollDirections[1].not()) {
                    scrollListener?.apply {
                        onScrollDelta(distanceY)
                    }
                }

                scrollDirections.clear()
            }

            return true
        }

        override fun onLongPress(e: MotionEvent) {}

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean = true
    }

    fun setOnScrollListener(onScrollListener: ScrollListener) {
        scrollListener = onScrollListener
    }

    interface ScrollListener {
        fun onScrollDelta(delta: Float)
        fun onTouchUp()
    }
}
