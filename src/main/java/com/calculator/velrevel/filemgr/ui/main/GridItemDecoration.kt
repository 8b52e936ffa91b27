/*
 * Sets the spacing around grid RecyclerView items. Each outer column gets edgeSpacing on its
 * screen-edge side and spacing toward its neighbour, and inner columns get spacing on both sides.
 * Left and right are swapped when AppUtils2.isRtlSupported() is true. Every item gets
 * verticalSpacing on top, and only the last row gets a bottom inset: verticalSpacing, or a larger
 * fixed dimension when hasBottomPadding is set.
 */
package com.calculator.velrevel.filemgr.ui.main

import galbetor.AppUtils2

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

import com.renrafen.velrevel.base.model.R

class GridItemDecoration(
    private val edgeSpacing: Int,
    private val spacing: Int,
    private val verticalSpacing: Int,
    private val spanCount: Int,
    private val hasBottomPadding: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Edge spacing uses getDimensionPixelSize, which rounds and keeps a nonzero size at least one
     * pixel; the other two use getDimensionPixelOffset, which truncates.
     */
    constructor(
        context: Context,
        @DimenRes edgeSpacingRes: Int,
        @DimenRes spacingRes: Int,
        @DimenRes verticalSpacingRes: Int,
        spanCount: Int = 2,
        hasBottomPadding: Boolean = false
    ) : this(
        edgeSpacing = context.resources.getDimensionPixelSize(edgeSpacingRes),
        spacing = context.resources.getDimensionPixelOffset(spacingRes),
        verticalSpacing = context.resources.getDimensionPixelOffset(verticalSpacingRes),
        spanCount = spanCount,
        hasBottomPadding = hasBottomPadding
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val column = parent.getChildLayoutPosition(view) % spanCount

        // With spanCount 1 the column is always 0 and the first branch wins, so a single column
        // gets edgeSpacing on one side and spacing on the other.
        when (column) {
            0 -> {
                if (AppUtils2.isRtlSupported()) {
                    outRect.left = spacing
                    outRect.right = edgeSpacing
                } else {
                    outRect.left = edgeSpacing
                    outRect.right = spacing
                }
            }
            spanCount - 1 -> {
                if (AppUtils2.isRtlSupported()) {
                    outRect.left = edgeSpacing
                    outRect.right = spacing
                } else {
                    outRect.left = spacing
                    outRect.right = edgeSpacing
                }
            }
            else -> {
                outRect.right = spacing
                outRect.left = spacing
            }
        }
        val itemCount = parent.adapter?.itemCount ?: 0
        // Ceiling of itemCount / spanCount: 7 items in 2 columns gives 3 + 1 = 4 rows, so position
        // 6 has rowIndex 3, the last row.
        val row = itemCount / spanCount + if (itemCount % spanCount == 0) 0 else 1
        val rowIndex = parent.getChildLayoutPosition(view) / spanCount
        // When all items fit in one row this branch wins over the last-row branch, so that row's
        // bottom inset stays 0.
        if (rowIndex == 0) {
            outRect.top = verticalSpacing
            outRect.bottom = 0
        } else if (rowIndex == row - 1) {
            outRect.top = verticalSpacing
            if (hasBottomPadding) {
                outRect.bottom = view.resources.getDimensionPixelOffset(R.dimen.lib_percent_90dp)
            } else {
                outRect.bottom = verticalSpacing
            }
        } else {
            outRect.top = verticalSpacing
            outRect.bottom = 0
        }
    }
}
