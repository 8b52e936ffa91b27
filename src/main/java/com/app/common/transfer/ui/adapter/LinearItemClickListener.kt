package com.app.common.transfer.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.transfer.ui.adapter.HistoryInnerAdapter

/**
 * A tap on a linear row: toggles it in select mode (the row's action label opens it).
 */
class LinearItemClickListener(
    private val holder: HistoryInnerAdapter.InnerViewHolder<*>,
    private val adapter: HistoryInnerAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.onItemClick(position, false)
        }
    }
}
