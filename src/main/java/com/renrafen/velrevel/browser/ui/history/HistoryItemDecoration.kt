/*
 * Groups the history list by calendar day in the device's default time zone. It reserves a header
 * band above the first row of each day, paints the formatted date there, and draws dividers
 * between rows of the same day. Day starts drive both getItemOffsets and onDrawOver, so the space
 * and the header stay in step.
 */
package com.renrafen.velrevel.browser.ui.history

import galbetor.DateFormatter2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renrafen.velrevel.browser.ui.base.BaseItemDecoration

import java.util.TimeZone

class HistoryItemDecoration(mContext: Context) : BaseItemDecoration<HistoryAdapter>(mContext) {

    fun isDayStart(position: Int, adapter: HistoryAdapter?): Boolean {
        adapter ?: return false
        if (position == 0) {
            return true
        }
        val itemData = adapter.getHistoryItem(position) ?: return true
        val preData = adapter.getHistoryItem(position - 1) ?: return true
        // Neighbouring rows start separate days when their timestamps fall on different local
        // days, for example 23:59 and 00:01.
        return !DateFormatter2.isSameDay(
            itemData.timeStamp,
            preData.timeStamp,
            TimeZone.getDefault()
        )
    }

    private fun isDayEnd(position: Int, adapter: HistoryAdapter?): Boolean {
        adapter ?: return true
        val itemData = adapter.getHistoryItem(position) ?: return true
        // No last-row check is needed: position + 1 past the end gives null, which counts as a day
        // end.
        val nextData = adapter.getHistoryItem(position + 1) ?: return true
        return !DateFormatter2.isSameDay(
            itemData.timeStamp,
            nextData.timeStamp,
            TimeZone.getDefault()
        )
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter: HistoryAdapter? = parent.adapter as HistoryAdapter?
        val position = parent.getChildAdapterPosition(view)
        if (isDayStart(position, adapter)) {
            // Later days also get topPadding as a gap above the band; the first day gets only the
            // band height.
            outRect.top = if (position != 0) {
                topPadding + leftPadding
            } else leftPadding
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        val adapter: HistoryAdapter? = parent.adapter as HistoryAdapter?
        val fontMetrics = textPaint.fontMetrics
        val textHeight = fontMetrics.bottom - fontMetrics.top
        for (index in 0 until childCount) {
            val view: View = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(view)
            val right = view.bottom
            val top = view.top
            if (isDayStart(position, adapter)) {
                //画header
                c.drawRect(0f, (top - leftPadding).toFloat(), c.width.toFloat(), top.toFloat(), backgroundPaint)
                // Falls back to the current time when the row has no history item.
                val text = DateFormatter2.formatDate(context, adapter?.getHistoryItem(position)?.timeStamp?: System.currentTimeMillis())
                val y: Float = top - leftPadding + (leftPadding - textHeight) / 2 - fontMetrics.top
                c.drawText(text, radius, y, textPaint)
            }

            if (!isDayEnd(position, adapter)) {
                // Dividers run from getItemHeight() to the right edge along the row's bottom, and
                // are left out before the next day's header.
                c.drawLine(getItemHeight().toFloat(), right.toFloat(), parent.width.toFloat(), right.toFloat(), dividerPaint)
            }
        }
    }

}
