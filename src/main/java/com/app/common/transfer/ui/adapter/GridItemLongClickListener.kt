package com.app.common.transfer.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.transfer.ui.adapter.HistoryInnerAdapter

/**
 * A long press on a grid tile: enters select mode with the tile checked.
 */
class GridItemLongClickListener(
    private val holder: HistoryInnerAdapter.InnerViewHolder<*>,
    private val adapter: HistoryInnerAdapter
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return false
        adapter.onItemLongClick(position)
        return true
    }
}
