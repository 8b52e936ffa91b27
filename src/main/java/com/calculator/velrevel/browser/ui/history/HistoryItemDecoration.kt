/*
 * Groups history rows by calendar day in the device's default time zone. The first row of each day
 * gets extra top offset, and onDrawOver paints a sideMargin-high band there with a relative date
 * label. Rows that are not the last of their day get a divider along their bottom edge. Both hooks
 * use isFirstOfDay, so the reserved space and the drawn header stay in step. Margins, paints and
 * itemHeight come from BaseItemDecoration.
 */
package com.calculator.velrevel.browser.ui.history

import galbetor.DateFormatter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.browser.ui.base.BaseItemDecoration
import java.util.TimeZone

class HistoryItemDecoration(mContext: Context) : BaseItemDecoration<HistoryAdapter>(mContext) {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as HistoryAdapter?
        val isLast = isFirstOfDay(position, adapter)
        if (isLast) {
            // The first row reserves only the band. Later day starts add topMargin as a gap above
            // it, for example sideMargin 40 and topMargin 16 give 56 instead of 40.
            outRect.top = if (position != 0) topMargin + sideMargin else sideMargin
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        val adapter = parent.adapter as HistoryAdapter?
        val bounds = textPaint.fontMetrics
        val textH = (bounds.bottom - bounds.top)
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val bottom = child.bottom
            val top = child.top
            if (isFirstOfDay(position, adapter)) {
                c.drawRect(0f, (top - sideMargin).toFloat(), c.width.toFloat(), top.toFloat(), backgroundPaint)
                // draw day text
                val day = adapter?.getItemAt(position)?.timeStamp ?: System.currentTimeMillis()
                // If the lookup yields null, the label uses the current time.
                val dayText =
                    DateFormatter.formatRelativeDate(context, day)
                // Centres the baseline in the band. fontMetrics.top is negative, so with
                // sideMargin 40, textH 20 and top -16 the result is y = childTop - 40 + 10 + 16 =
                // childTop - 14.
                val y = (child.top - sideMargin) + (sideMargin - textH) / 2 - bounds.top
                c.drawText(dayText, textPadding.toFloat(), y, textPaint)
            }
            if (!isLastOfDay(position, adapter)) {
                // The divider starts at x = itemHeight, leaving an indent one row-height wide.
                c.drawLine(
                    itemHeight.toFloat(),
                    bottom.toFloat(),
                    parent.width.toFloat(),
                    bottom.toFloat(),
                    fillPaint
                )
            }
        }
    }

    fun isFirstOfDay(position: Int, adapter: HistoryAdapter?): Boolean {
        adapter ?: return false
        // A null lookup on either side, including position -1, also counts as the start of a day.
        if (position == 0) return true
        val now = adapter.getItemAt(position)
        val before = adapter.getItemAt(position - 1)
        return now == null || before == null || !DateFormatter.isSameDay(
            now.timeStamp,
            before.timeStamp,
            TimeZone.getDefault()
        )
    }

    private fun isLastOfDay(position: Int, adapter: HistoryAdapter?): Boolean {
        // The final row has no next item, so it never gets a divider.
        adapter ?: return true
        val now = adapter.getItemAt(position)
        val next = adapter.getItemAt(position + 1)
        return now == null || next == null || !DateFormatter.isSameDay(
            now.timeStamp,
            next.timeStamp,
            TimeZone.getDefault()
        )
    }
}
