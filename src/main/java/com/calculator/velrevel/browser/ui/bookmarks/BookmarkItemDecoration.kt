/*
 * Reserves dividerHeight of space under each bookmark row and draws a full-width line in that gap,
 * using the base decoration's fillPaint.
 */
package com.calculator.velrevel.browser.ui.bookmarks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.browser.ui.base.BaseItemDecoration

class BookmarkItemDecoration(mContext: Context) : BaseItemDecoration<BookmarkAdapter>(mContext) {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every row, the last one included, gets a divider's height of space below it.
        outRect.bottom = dividerHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val bottom = child.bottom
            // The index counts only attached children, so the skipped line is the one under the
            // bottom-most visible row, which need not be the adapter's last item.
            if (i != childCount-1) {
                // Drawn at the child's bottom edge, which is the top of the gap reserved in
                // getItemOffsets.
                c.drawLine(0f, bottom.toFloat(), parent.width.toFloat(), bottom.toFloat(), fillPaint)
            }
        }
    }
}
