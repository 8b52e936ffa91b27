package com.calculator.velrevel.recycle

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Slide-to-select for the vault's lists: after a long press starts it at a position, dragging the
 * finger over the list selects every item between the start and the finger, and items the range
 * leaves again get their state from before the drag back. Near the top or bottom edge (the slide
 * area, in dp) the list scrolls on its own.
 */
class DragSelectTouchHelper(private val callback: AdvanceCallback<*>) {

    private var recyclerView: RecyclerView? = null
    private var topAreaDp = 0
    private var bottomAreaDp = 0
    private var enabled = true
    private var dragInSlide = false

    private var active = false
    private var start = RecyclerView.NO_POSITION
    private var lastEnd = RecyclerView.NO_POSITION
    private var scrollStep = 0

    /** Position a long press starts the drag from; setting it starts the drag there. */
    var startIndex: Int
        get() = start
        set(value) = startDragSelect(value)

    private val autoScroll = object : Runnable {
        override fun run() {
            val rv = recyclerView ?: return
            if (!active || scrollStep == 0) return
            rv.scrollBy(0, scrollStep)
            rv.postOnAnimation(this)
        }
    }

    private val touchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (!active || !enabled) return false
            if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
                stop()
                return false
            }
            return true
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            if (!active) return
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    updateScroll(rv, e.y)
                    val child = rv.findChildViewUnder(e.x, e.y) ?: return
                    val position = rv.getChildAdapterPosition(child)
                    if (position != RecyclerView.NO_POSITION) selectTo(position)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stop()
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    fun setSlideArea(topDp: Int, bottomDp: Int): DragSelectTouchHelper {
        topAreaDp = topDp
        bottomAreaDp = bottomDp
        return this
    }

    fun setBoundaries(topDp: Int, bottomDp: Int): DragSelectTouchHelper = setSlideArea(topDp, bottomDp)

    fun setDragInSlideEnabled(enable: Boolean): DragSelectTouchHelper {
        dragInSlide = enable
        return this
    }

    fun setSlideSelectEnabled(enable: Boolean): DragSelectTouchHelper = setDragInSlideEnabled(enable)

    fun setAllowDragInSlideState(enable: Boolean): DragSelectTouchHelper = setDragInSlideEnabled(enable)

    fun setEnabled(enable: Boolean): DragSelectTouchHelper {
        enabled = enable
        return this
    }

    fun attachToRecyclerView(rv: RecyclerView) {
        if (recyclerView === rv) return
        recyclerView?.removeOnItemTouchListener(touchListener)
        recyclerView = rv
        rv.addOnItemTouchListener(touchListener)
    }

    fun attachTo(rv: RecyclerView) = attachToRecyclerView(rv)

    /** Starts a drag at position: its item flips, and the drag range grows from it. */
    fun startDragSelect(position: Int) {
        if (!enabled || position == RecyclerView.NO_POSITION) return
        active = true
        start = position
        lastEnd = position
        callback.begin(position)
    }

    private fun selectTo(position: Int) {
        if (position == lastEnd) return
        val oldLow = minOf(start, lastEnd)
        val oldHigh = maxOf(start, lastEnd)
        val low = minOf(start, position)
        val high = maxOf(start, position)
        for (p in oldLow..oldHigh) {
            if (p < low || p > high) callback.restore(p)
        }
        for (p in low..high) callback.apply(p)
        lastEnd = position
        callback.onSelectChange(position)
    }

    private fun updateScroll(rv: RecyclerView, y: Float) {
        val density = rv.resources.displayMetrics.density
        val top = topAreaDp * density
        val bottom = rv.height - bottomAreaDp * density
        val step = (8 * density).toInt().coerceAtLeast(1)
        val newStep = when {
            !dragInSlide && bottomAreaDp == 0 && topAreaDp == 0 -> 0
            y < top -> -step
            y > bottom -> step
            else -> 0
        }
        val wasIdle = scrollStep == 0
        scrollStep = newStep
        if (wasIdle && newStep != 0) rv.postOnAnimation(autoScroll)
    }

    private fun stop() {
        if (!active) return
        active = false
        scrollStep = 0
        recyclerView?.removeCallbacks(autoScroll)
        callback.finish(lastEnd)
    }

    /**
     * What the helper reads and changes in the list. Subclasses override one name of each group;
     * the others fall through to it.
     */
    abstract class AdvanceCallback<T>(private val mode: Mode) {

        enum class Mode {
            /** The start item flips; the range takes its new state; items the range leaves go back. */
            ToggleAndUndo
        }

        private var originalSelection: Set<T> = emptySet()
        private var targetState = true

        open fun currentSelectedIds(): Set<T> = emptySet()

        open fun currentSelectedItems(): Set<T> = currentSelectedIds()

        open fun getSelectedSet(): Set<T> = currentSelectedItems()

        /** The items selected right now. */
        open fun getSelectableSet(): Set<T> = getSelectedSet()

        open fun getMediaAt(position: Int): T = throw UnsupportedOperationException("getItemData")

        open fun getItemKey(position: Int): T = getMediaAt(position)

        /** The item at position, or null when the list has none there. */
        open fun getItemData(position: Int): T? = getItemKey(position)

        open fun updateSelectState(position: Int, selected: Boolean): Boolean = false

        open fun onSelect(position: Int, selected: Boolean): Boolean = updateSelectState(position, selected)

        /** Sets the item's selection; returns the state it took. */
        open fun setSelected(index: Int, selected: Boolean): Boolean = onSelect(index, selected)

        open fun onSelectStart(start: Int) {}

        open fun onSelectChange(position: Int) {}

        open fun onSelectEnd(end: Int) {}

        internal fun begin(position: Int) {
            originalSelection = getSelectableSet().toSet()
            val item = getItemData(position)
            targetState = when (mode) {
                Mode.ToggleAndUndo -> item == null || item !in originalSelection
            }
            setSelected(position, targetState)
            onSelectStart(position)
        }

        internal fun apply(position: Int) {
            setSelected(position, targetState)
        }

        internal fun restore(position: Int) {
            val item = getItemData(position)
            setSelected(position, item != null && item in originalSelection)
        }

        internal fun finish(end: Int) {
            onSelectEnd(end)
            originalSelection = emptySet()
        }
    }
}
