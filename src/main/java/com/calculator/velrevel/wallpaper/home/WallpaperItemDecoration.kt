/*
 * Adds vertical spacing to a three-column grid: 9 dp above the first row, 9 dp below the last row,
 * none between.
 */
package com.calculator.velrevel.wallpaper.home

import galbetor.DimenUtils
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WallpaperItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        val itemCount = adapter?.itemCount ?: 0
        val spanCount = 3

        // Rounds up, so 7 items give 2 + 1 = 3 rows.
        val rowCount = itemCount / spanCount + if (itemCount % spanCount == 0) 0 else 1
        val row = parent.getChildLayoutPosition(view) / spanCount
        // When every item fits in one row, only this branch runs, so that row gets no bottom
        // offset.
        if (row == 0) {
            outRect.top = DimenUtils.dpToPxInt(9)
        } else if (row == rowCount - 1) {
            outRect.top = 0
            outRect.bottom = DimenUtils.dpToPxInt(9)
        } else {
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
