/*
 * Sets the spacing for the link grid. Header rows get wide side margins, and the first header also
 * gets top space. With `selectLimit` above zero, the wrapper's last row is pulled up and has no
 * bottom gap. Every other card is placed in one of four columns from its position after the
 * headers. Spacing comes from the list width and the card size.
 */
package com.calculator.velrevel.browser.ui.link

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.velrevel.base.model.R
import com.calculator.velrevel.views.WrapRecyclerAdapter

class LinkItemDecoration(private val adapter: LinkAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val verticalDimensionSpace = view.resources.getDimensionPixelOffset(R.dimen.lib_percent_36dp)
        val spaceMargin = view.resources.getDimensionPixelOffset(R.dimen.lib_percent_16dp)
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition < adapter.headerCount) {
            val margin = view.resources.getDimensionPixelOffset(R.dimen.lib_percent_36dp)
            // `outRect[l, t, r] = b` is `Rect.set(left, top, right, bottom)`.
            outRect[margin, 0, margin] = verticalDimensionSpace
            if (adapterPosition == 0) {
                outRect[outRect.left, verticalDimensionSpace, outRect.right] = outRect.bottom
            }
            return
        }
        if (adapter.selectLimit > 0 && adapterPosition == (parent.adapter as WrapRecyclerAdapter).itemCount - 1) {
            // The negative top inset pulls this row up into the space above it.
            outRect[spaceMargin, -view.resources.getDimensionPixelOffset(R.dimen.lib_percent_20dp), spaceMargin] = 0
            return
        }
        val size = view.resources.getDimensionPixelOffset(R.dimen.lib_percent_64dp)
        // Four columns: outer margins on the edges, equal spacing between the items.
        val spanSpace =
            (parent.measuredWidth - parent.paddingLeft - parent.paddingRight - size * 4 - spaceMargin * 2) / 6
        when ((adapterPosition - adapter.headerCount) % 4) {
            0 -> outRect[spaceMargin, 0, spanSpace] = verticalDimensionSpace
            1 -> outRect[spanSpace, 0, spanSpace] = verticalDimensionSpace
            2 -> outRect[spanSpace, 0, spanSpace] = verticalDimensionSpace
            3 -> outRect[spanSpace, 0, spaceMargin] = verticalDimensionSpace
        }
        // When there are no headers, the first row of cards gets the top gap that the first header
        // would otherwise have.
        if (adapterPosition / 4 == 0 && adapter.headerCount == 0) {
            outRect[outRect.left, verticalDimensionSpace, outRect.right] = outRect.bottom
        }
    }

}
