/*
 * Splits the download list into a section of unfinished downloads and a section of finished ones,
 * marking the first row of each with a full-width band and a "downloading" or "downloaded" label,
 * and draws dividers under the rows. getItemOffsets reserves space above each section's first row,
 * and onDrawOver paints the band and label into that space. Both use isSectionStart, so they agree
 * on where sections begin. Margins, paints and text padding come from BaseItemDecoration.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.AppUtils2
import galbetor.DensityUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.R.string
import com.calculator.velrevel.browser.ui.base.BaseItemDecoration

class DownloadItemDecoration(context: Context) :
    BaseItemDecoration<DownloadAdapter>(context) {

    override val itemHeight: Int
        get() = context.resources.getDimensionPixelSize(dimen.lib_percent_87dp)

    override fun getItemOffsets(
        outRect: Rect,
        view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as DownloadAdapter?
        if (isSectionStart(position, adapter)) {
            // A section start gets sideMargin of space above it, plus topMargin unless it is row
            // 0. For example, with sideMargin 40 and topMargin 16, row 0 gets 40 px and the first
            // finished row after unfinished ones gets 56 px.
            var top = sideMargin
            if (position != 0)
                top += topMargin
            outRect.top = top
        }
    }

    override fun onDrawOver(
        c: Canvas, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        val adapter = parent.adapter as DownloadAdapter?
        val fontMetrics: Paint.FontMetrics = textPaint.fontMetrics
        // This is the full glyph height from top to bottom, used below to center the label inside
        // the band.
        val textHeight = fontMetrics.bottom - fontMetrics.top
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val bottom = child.bottom
            val top = child.top
            if (isSectionStart(position, adapter)) {
                // The band covers only the sideMargin strip directly above the child, so on later
                // sections the extra topMargin gap above the band is left unpainted.
                c.drawRect(
                    0f,
                    (top - sideMargin).toFloat(),
                    c.width.toFloat(),
                    top.toFloat(),
                    backgroundPaint
                )

                // status 8 marks a finished download
                val status = if (adapter?.getItemAt(position)?.status == 8)
                    string.downloaded else string.downloading
                val task = AppUtils2.getAppString(status)
                // Adding half the spare band height centers the text box. Subtracting the negative
                // fontMetrics.top moves from the box top down to the baseline, and 6 dp nudges the
                // text lower.
                val dy =
                    child.top - sideMargin + (sideMargin - textHeight) / 2 - fontMetrics.top +
                            DensityUtils.dpToPxInt(6)
                c.drawText(
                    task,
                    textPadding,
                    dy,
                    textPaint
                )
            }
            // The last row of a section gets no divider, so it never runs into the next header.
            // Dividers start itemHeight pixels from the left edge.
            if (!isSectionEnd(position, adapter)) {
                c.drawLine(
                    itemHeight.toFloat(),
                    bottom.toFloat(),
                    parent.width.toFloat(), bottom.toFloat(), fillPaint
                )
            }
        }
    }

    /**
     * Returns true for the last unfinished row when a finished row follows it, and for the list's
     * final row. A missing adapter or a missing item also counts as an end, so no divider is drawn
     * there.
     */
    private fun isSectionEnd(position: Int, adapter: DownloadAdapter?): Boolean {
        if (adapter == null) return true
        if (position == adapter.itemCount - 1) return true
        val current = adapter.getItemAt(position) ?: return true
        val next = adapter.getItemAt(position + 1) ?: return true
        return current.status != 8 && next.status == 8
    }

    /**
     * Returns true for row 0 and for a finished row whose previous row is unfinished. A missing
     * item at or just before the position counts as a start, but a missing adapter does not.
     */
    fun isSectionStart(
        position: Int, adapter: DownloadAdapter?
    ): Boolean {
        if (adapter == null) return false
        if (position == 0) return true
        val current = adapter.getItemAt(position) ?: return true
        val last = adapter.getItemAt(position - 1) ?: return true
        return current.status == 8 && last.status != 8
    }

}
