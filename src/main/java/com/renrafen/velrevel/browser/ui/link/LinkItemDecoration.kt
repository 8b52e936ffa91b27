/*
 * Sets spacing for the link grid. Items before selectionOffset get narrow side gaps, and the rest
 * are laid out as four columns whose offsets split the spare width so that every cell keeps the
 * same width. Every item gets the same bottom gap, and only the first row also gets it on top.
 */
package com.renrafen.velrevel.browser.ui.link

import galbetor.DimenUtils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LinkItemDecoration(private val adapter: LinkAdapter) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val bottomGap = DimenUtils.dpToPxInt(36)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Items ahead of the grid get 6dp sides, and only the very first one also gets a top gap.
        if (childAdapterPosition < adapter.selectionOffset) {
            val sideGap = DimenUtils.dpToPxInt(6)
            outRect.set(sideGap, 0, sideGap, bottomGap)
            if (childAdapterPosition == 0) {
                outRect.set(outRect.left, bottomGap, outRect.right, outRect.bottom)
            }
        } else {
            val sideGap = DimenUtils.dpToPxInt(64)
            val parentUseSpace = parent.measuredWidth - parent.paddingLeft - parent.paddingRight

            // Spread the width left over by four fixed-size columns across their sides
            val columnGap = (parentUseSpace - sideGap * 4) / 12
            // For example, 1000px of usable width and 64dp at density 1 give columnGap (1000 -
            // 256) / 12 = 62. The four columns then get left/right offsets of 0/186, 62/124,
            // 124/62 and 186/0, each summing to 186.
            val column = (childAdapterPosition - adapter.selectionOffset) % 4

            when(column) {
                0 -> {
                    outRect.set(0, 0, 3 * columnGap, bottomGap)
                }
                1 -> {
                    outRect.set(columnGap, 0, 2 * columnGap, bottomGap)
                }
                2 -> {
                    outRect.set(2 * columnGap, 0, columnGap, bottomGap)
                }
                3 -> {
                    outRect.set(3 * columnGap, 0, 0, bottomGap)
                }
            }

            // Uses the raw position, so the first four items get a top gap only when no items come
            // ahead of the grid.
            if (childAdapterPosition / 4 == 0 && adapter.selectionOffset == 0) {
                outRect.set(outRect.left, bottomGap, outRect.right, outRect.bottom)
            }
        }
    }
}
