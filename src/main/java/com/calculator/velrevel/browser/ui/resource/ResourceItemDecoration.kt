package com.calculator.velrevel.browser.ui.resource

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.browser.ui.base.BaseItemDecoration

class ResourceItemDecoration(context: Context) : BaseItemDecoration<ResourceAdapter>(context) {

    /**
     * A section starts at position 0 and wherever the type differs from the item before it. Items
     * of one type must be adjacent, or that type gets a header for each run. A null adapter means
     * no headers.
     */
    fun isSectionStart(position: Int, adapter: ResourceAdapter?): Boolean {
        if (adapter == null) {
            return false
        }
        if (position == 0) {
            return true
        }
        val entity = adapter.getItem(position)
        val prevEntity = adapter.getItem(position - 1)
        return entity.type != prevEntity.type
    }

    /**
     * Reserves sideMargin above each section start for the header that onDrawOver paints into that
     * space.
     */
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as ResourceAdapter?
        if (isSectionStart(position, adapter)) {
            // It is the first item of each section, add a top margin.
            outRect.top = sideMargin
        }
        // Make higher white space in the bottom of every item.
        outRect.bottom = dividerHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        val adapter = parent.adapter as ResourceAdapter?
        val fontMetrics = textPaint.fontMetrics
        val fontHeight = fontMetrics.bottom - fontMetrics.top
        // Only attached children are visited, so i is a child index, and "last" below means the
        // last visible child, not the last adapter item.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val bottom = child.bottom
            val top = child.top
            if (isSectionStart(position, adapter)) {
                // draw background block behind text
                c.drawRect(0f, (top - sideMargin).toFloat(), c.width.toFloat(), top.toFloat(), backgroundPaint)
                // Draw a text label at the left.
                val text = adapter?.getItem(position)?.type?.name ?: "::"
                // Centres the label in the header strip. With sideMargin 40, fontHeight 20 and
                // fontMetrics.top -16, baseline = top - 40 + 10 + 16 = top - 14, so the glyphs
                // span top - 30 to top - 10.
                val baseline =
                    top - sideMargin + (sideMargin - fontHeight) / 2 - fontMetrics.top
                c.drawText(text, textPadding.toFloat(), baseline, textPaint)
            }
            // Draw a thin line as the divider between every items except the last one.
            if (i != childCount - 1) {
                // Drawn at the child's bottom edge, inside the dividerHeight offset reserved below
                // every item.
                c.drawLine(0f, bottom.toFloat(), parent.width.toFloat(), bottom.toFloat(), fillPaint)
            }
        }
    }

}
