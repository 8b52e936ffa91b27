/*
 * Adds a gap under the last row of a RecyclerView, and for linear lists also a 16 dp gap above the
 * first item.
 */
package com.calculator.velrevel.views

import galbetor.DensityUtils
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.velrevel.base.model.R.dimen

class BaseAddItemDecoration(private val spacing: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
    ) {
        // A spacing of 0 means the lib_percent_90dp dimension is used instead.
        var offset = spacing
        if (offset == 0) {
            offset = view.resources.getDimensionPixelOffset(dimen.lib_percent_90dp)
        }
        // The position is one-based, so it compares directly with itemCount.
        val position = parent.getChildAdapterPosition(view) + 1

        // GridLayoutManager has to be matched first, since it is a LinearLayoutManager and would
        // otherwise take the linear branch.
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                parent.adapter?.run {

                    val maxCount = itemCount.toDouble() / layoutManager.spanCount
                    val curRow = position.toDouble() / layoutManager.spanCount

                    // This compares row numbers. With 10 items and 3 spans, the last row is
                    // ceil(3.33) = 4, so position 10 gets the gap and position 9 (row 3) does not.
                    if (Math.ceil(curRow) == Math.ceil(maxCount)) {
                        outRect.bottom = offset
                    }
                }
            }

            is LinearLayoutManager -> {
                parent.adapter?.run {

                    if (position == itemCount) {
                        outRect.bottom = offset
                    }
                    if (position == 1) {
                        outRect.top = DensityUtils.dpToPxInt(16)
                    }
                }
            }
        }
    }

}
