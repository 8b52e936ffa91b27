/*
 * Splits the resource list into groups of consecutive entries with the same type. It draws a
 * header band naming the type above each group and a divider line below rows. getItemOffsets
 * reserves leftPadding pixels above each group's first row and dividerWidth below every row, and
 * onDrawOver then paints into that reserved space. Both rely on isGroupStart, which reads entries
 * from the ResourceAdapter through getEntity.
 */
package com.renrafen.velrevel.browser.ui.resource

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renrafen.velrevel.browser.ui.base.BaseItemDecoration

class ResourceItemDecoration(mContext: Context) : BaseItemDecoration<ResourceAdapter>(mContext) {

    /**
     * Only adjacent entries are compared. Types A, A, B, A therefore start groups at positions 0,
     * 2 and 3, because a type that comes back after another opens a new group instead of joining
     * the first.
     */
    fun isGroupStart(position: Int, adapter: ResourceAdapter?): Boolean {
        if (adapter == null) {
            return false
        }

        if (position == 0) {
            return true
        }

        val current = adapter.getEntity(position)
        val pre = adapter.getEntity(position - 1)
        return current.type != pre.type
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (isGroupStart(position, parent.adapter as ResourceAdapter?)) {
            outRect.top = leftPadding
        }
        outRect.bottom = dividerWidth
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val count = parent.childCount
        val adapter = parent.adapter as ResourceAdapter?

        val metric = textPaint.fontMetrics
        val height = metric.bottom - metric.top

        // Iterates only the children currently laid out, so headers and dividers are drawn just
        // for visible rows at their on-screen positions.
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            val bottom = child.bottom
            val top = child.top
            if (isGroupStart(position, adapter)) {
                // The band fills the leftPadding gap that getItemOffsets reserved above the
                // group's first row, across the canvas's full width.
                c.drawRect(
                    0f,
                    (top - leftPadding).toFloat(),
                    c.width.toFloat(),
                    top.toFloat(),
                    backgroundPaint
                )

                val type = adapter?.getEntity(position)?.type?.name ?: "::"

                // Centers the text in the band. With top 100, leftPadding 40, font top -20 and
                // bottom 5, height is 25 and the baseline is 60 + 7.5 + 20 = 87.5. The glyphs then
                // span 67.5 to 92.5, around the band's middle at 80.
                val textY = (child.top - leftPadding.toFloat()).toFloat() + (leftPadding - height) / 2 - metric.top
                c.drawText(type, radius, textY, textPaint)
            }
            // i counts visible children, so the last row on screen gets no line even when more
            // rows follow it.
            if (i != count - 1) {
                c.drawLine(
                    0f,
                    bottom.toFloat(),
                    parent.width.toFloat(),
                    bottom.toFloat(),
                    dividerPaint
                )
            }
        }
    }
}
