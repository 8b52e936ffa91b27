/*
 * Shows one page of selectable images, where each item is a drawable resource id, and highlights
 * at most one position with a background drawable. A tap stores the tapped position, reports it to
 * the choose listener and redraws all rows so the old highlight clears. setSelectedIndex changes
 * the highlight without reporting it.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.AppLogger
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.base.BaseAdapter
import com.calculator.velrevel.databinding.TransferItemGuideHeadBinding

internal class GuideHeadAdapter : BaseAdapter<Int, TransferItemGuideHeadBinding>() {
    /**
     * Position within this adapter's own list. -1, or any value outside the list, means no row is
     * highlighted.
     */
    private var selectedIndex: Int = -1
    private var onChooseListener: ((Int) -> Unit)? = null
    override fun onBindItem(holder: ViewHolder, position: Int) {
        val binding = holder.binding as TransferItemGuideHeadBinding
        val item = items[position]
        if (selectedIndex == position) {
            binding.contentLayout.setBackgroundResource(R.drawable.ic_transfer_head_selected)
        } else {
            binding.contentLayout.setBackgroundColor(Color.TRANSPARENT)
        }
        binding.imageView.setImageResource(item)
        // The listener is reattached on each bind and captures the bound position. It reports the
        // position before redrawing, so the pager can clear other pages first.
        binding.imageView.setOnClickListener {
            selectedIndex = position
            onChooseListener?.invoke(position)
            this.notifyDataSetChanged()
        }
    }

    fun setOnChooseListener(clickListener: (Int) -> Unit) {
        this.onChooseListener = clickListener
    }

    /**
     * Lets the owner move or clear the highlight, with -1 clearing it, without firing the choose
     * listener.
     */
    fun setSelectedIndex(index: Int) {
        AppLogger.debugFull("setChoose", index.toString())
        selectedIndex = index
        this.notifyDataSetChanged()
    }

    fun setData(data: List<Int>) {
        items.clear()
        items.addAll(data)
        this.notifyDataSetChanged()
    }

    override fun createItemBinding(
        parent: ViewGroup,
        viewType: Int,
    ): TransferItemGuideHeadBinding {
        val binding: TransferItemGuideHeadBinding =
            TransferItemGuideHeadBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return binding
    }

}
