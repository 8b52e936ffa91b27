/*
 * Splits the download list into an unfinished section and a finished section, each under a drawn
 * header band, and draws dividers between rows. getItemOffsets reserves the header space and
 * onDrawOver paints into it; both use the same isGroupStart test, so the gap and the header stay
 * aligned. isGroupEnd decides where a divider is left out. Padding, radius and paints come from
 * BaseItemDecoration.
 */
package com.renrafen.velrevel.browser.ui.download

import galbetor.DimenUtils
import galbetor.getString6

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.ui.base.BaseItemDecoration

class DownloadItemDecoration(mContext: Context) : BaseItemDecoration<DownloadAdapter>(mContext) {
    /**
     * Also the x where each divider begins, so dividers start 87dp in from the left edge.
     */
    override fun getItemHeight(): Int {
        return DimenUtils.dpToPxInt(87)
    }

    // status 8 marks a finished download
    fun isGroupStart(position: Int, adapter: DownloadAdapter?): Boolean {
        adapter ?: return false
        if (position == 0) {
            return true
        }
        val itemData = adapter.getItemData(position) ?: return true
        val preData = adapter.getItemData(position - 1) ?: return true
        // A finished row opens a group only when the row before it is unfinished, so a run of
        // finished rows shares one header.
        return  (itemData.status == 8 && preData.status != 8)
    }

    private fun isGroupEnd(position: Int, adapter: DownloadAdapter?): Boolean {
        adapter ?: return true
        if (position == adapter.itemCount - 1) {
            return true
        }
        val itemData = adapter.getItemData(position) ?: return true
        val nextData = adapter.getItemData(position + 1) ?: return true
        // True for the last unfinished row before a finished one, so no divider is drawn just
        // above the next header.
        return  (itemData.status != 8 && nextData.status == 8)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter: DownloadAdapter? = parent.adapter as DownloadAdapter?
        val position = parent.getChildAdapterPosition(view)
        if (isGroupStart(position, adapter)) {
            // The header band is leftPadding tall, and later groups also get topPadding as a gap:
            // leftPadding 40 and topPadding 16 give 56 px above a later group and 40 px above the
            // first.
            outRect.top = if (position != 0) {
                topPadding + leftPadding
            } else leftPadding
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        val adapter: DownloadAdapter? = parent.adapter as DownloadAdapter?
        val fontMetrics = textPaint.fontMetrics
        val textHeight = fontMetrics.bottom - fontMetrics.top
        for (index in 0 until childCount) {
            val view: View = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(view)
            // Holds the row's bottom edge, which is the divider's y.
            val right = view.bottom
            val top = view.top
            if (isGroupStart(position, adapter)) {
                //画header
                c.drawRect(
                    0f,
                    (top - leftPadding).toFloat(),
                    c.width.toFloat(),
                    top.toFloat(), backgroundPaint
                )
                val text = if (adapter?.getItemData(position)?.status == 8) {
                    getString6(R.string.downloaded)
                }else {
                    getString6(R.string.downloading)
                }
                // Centers the text in the band: with leftPadding 40, textHeight 20 and
                // fontMetrics.top -16, the baseline lands at top - 14, so the glyphs span top - 30
                // to top - 10.
                val y: Float =
                    top - leftPadding + (leftPadding - textHeight) / 2 - fontMetrics.top
                c.drawText(text, radius, y, textPaint)
            }

            if (!isGroupEnd(position, adapter)) {
                c.drawLine(
                    getItemHeight().toFloat(),
                    right.toFloat(),
                    parent.width.toFloat(),
                    right.toFloat(),
                    dividerPaint
                )
            }
        }
    }

}
