/*
 * Sets per-cell offsets for a grid so that columns get equal horizontal gaps, rows are separated
 * by verticalSpacing, and the last row gets bottomSpacing. The column is taken as the adapter
 * position modulo spanCount, so every item is treated as one column wide.
 */
package com.calculator.velrevel.filemgr.ui.main.adapters

import galbetor.AppUtils2

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.ceil

internal class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val bottomSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    private val tag = "GridSpaceItemDecoration"

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // Split the horizontal spacing between columns, mirrored for right-to-left layouts
        if (AppUtils2.isRtlSupported()) {
            // Example with spanCount 3 and spacing 30: column 0 gets 0 and 20, column 1 gets 10
            // and 10, column 2 gets 20 and 0, so each gap between neighbours adds up to 30.
            outRect.right = column * horizontalSpacing / spanCount
            outRect.left = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        } else {
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        }
        // Every row after the first is separated from the row above it.
        if (position >= spanCount) {
            outRect.top = verticalSpacing
        }

        // Top spacing for the first row, bottom spacing for the last row
        val adapter = parent.adapter
        if (adapter != null) {
            val itemCount = adapter.itemCount
            // With 7 items and 3 spans there are ceil(7/3) = 3 rows, and position 6 falls in row
            // ceil(7/3) = 3, so it gets bottomSpacing.
            val rows = ceil(itemCount.toDouble() / spanCount)
            val currentRow =
                ceil((parent.getChildAdapterPosition(view) + 1).toDouble() / spanCount)
            // The first row also gets a top gap, so every row has verticalSpacing above it.
            if (currentRow.toInt() == 1) outRect.top = verticalSpacing
            if (currentRow == rows) outRect.bottom = bottomSpacing
        }
    }
}
