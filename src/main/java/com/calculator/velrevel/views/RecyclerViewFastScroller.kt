package com.calculator.velrevel.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Fast-scroll handle along the right edge of a list. The list is the RecyclerView inside this
 * layout; without one the handle stays hidden. Dragging the handle scrolls the list to the same
 * fraction; the handle hides again after the list settles.
 */
class RecyclerViewFastScroller @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val handle = View(context).apply {
        background = GradientDrawable().apply {
            cornerRadius = 3 * density
            setColor(Color.parseColor("#99FFFFFF"))
        }
        visibility = GONE
    }
    private var trackMarginTop = 0
    private var trackMarginBottom = 0
    private var recyclerView: RecyclerView? = null
    private val hideTask = Runnable { hideScroller() }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy != 0) updateScrollbar()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) postDelayed(hideTask, 1500)
        }
    }

    init {
        val w = (6 * density).toInt()
        addView(handle, LayoutParams(w, (48 * density).toInt(), android.view.Gravity.END))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recyclerView = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is RecyclerView } as? RecyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
        removeCallbacks(hideTask)
        super.onDetachedFromWindow()
    }

    fun setTrackMarginTop(margin: Int) {
        trackMarginTop = margin
        updateScrollbar()
    }

    fun setTrackMarginBottom(margin: Int) {
        trackMarginBottom = margin
        updateScrollbar()
    }

    /** Moves the handle to the list's scroll fraction; a list that fits the screen hides it. */
    fun updateScrollbar() {
        val rv = recyclerView ?: return
        val range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent()
        if (range <= 0) {
            handle.visibility = GONE
            return
        }
        removeCallbacks(hideTask)
        handle.visibility = VISIBLE
        handle.translationY = trackMarginTop + trackLength() * rv.computeVerticalScrollOffset().toFloat() / range
    }

    fun hideScroller() {
        removeCallbacks(hideTask)
        handle.visibility = GONE
    }

    private fun trackLength(): Float =
        (height - trackMarginTop - trackMarginBottom - handle.height).coerceAtLeast(0).toFloat()

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        ev.action == MotionEvent.ACTION_DOWN && handle.visibility == VISIBLE &&
            ev.x >= handle.left && ev.y >= handle.translationY && ev.y <= handle.translationY + handle.height

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rv = recyclerView ?: return false
        val count = rv.adapter?.itemCount ?: 0
        if (handle.visibility != VISIBLE || count == 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val fraction = ((event.y - trackMarginTop) / trackLength().coerceAtLeast(1f)).coerceIn(0f, 1f)
                rv.scrollToPosition(((count - 1) * fraction).toInt())
                updateScrollbar()
            }
            else -> postDelayed(hideTask, 1500)
        }
        return true
    }
}
