/*
 * Draws dividers between bookmark rows in a RecyclerView. Each row gets bottom spacing of
 * dividerHeight, and a full-width line is painted over the list at the bottom edge of each visible
 * row except the last one.
 */
package com.renrafen.velrevel.browser.ui.bookmarks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.velrevel.browser.ui.base.BaseItemDecoration

class BookmarkItemDecoration(mContext: Context) : BaseItemDecoration<BookmarkAdapter>(mContext) {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = dividerHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val view = parent.getChildAt(i)
                val bottom = view.bottom
                // The check counts only children currently laid out, so the lowest row on screen
                // gets no line even when more items follow off screen.
                if (i != childCount - 1) {
                    c.drawLine(0f, bottom.toFloat(), parent.width.toFloat(), bottom.toFloat(), dividerPaint)
                }
            }
        }
    }
}
