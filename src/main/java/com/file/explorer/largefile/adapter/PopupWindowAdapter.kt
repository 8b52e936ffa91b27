/*
 * Renders SelectableItem options as a single-choice list. The selected row gets a highlight color
 * and a visible selectIcon. selectedPosition mirrors the selected item's index and is kept in sync
 * by setData and handleOptionClick. Clicking an unselected option clears the old one, marks the
 * new one, refreshes just those two rows and notifies the listener. Clicking the option that is
 * already selected does nothing.
 */
package com.file.explorer.largefile.adapter

import galbetor.SelectableItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.file.explorer.clean.R
import com.file.explorer.clean.databinding.ItemFileOptionsBinding

class PopupWindowAdapter : RecyclerView.Adapter<PopupWindowAdapter.PopupWindowViewHolder>() {

    private var options: List<SelectableItem> = emptyList()

    /**
     * -1 means no option is selected; it holds before the first setData and after an empty list.
     */
    private var selectedPosition = -1

    private var selectionListener: OnOptionSelectedListener? = null

    fun setData(list: List<SelectableItem>) {
        selectedPosition = -1
        // The loop runs to the end, so the last selected flag wins; for example, flags [false,
        // true, true] give 2.
        for (i in list.indices) {
            if (list[i].isSelected) {
                selectedPosition = i
            }
        }

        // nothing preselected: select the first option
        if (selectedPosition < 0 && list.isNotEmpty()) {
            selectedPosition = 0
            // Writes the flag onto the caller's item so isSelected and selectedPosition agree; an
            // empty list keeps -1.
            list[selectedPosition].isSelected = true
        }

        options = list
        notifyDataSetChanged()
    }

    fun setOnOptionSelectedListener(listener: OnOptionSelectedListener) {
        selectionListener = listener
    }


    interface OnOptionSelectedListener {
        fun onOptionSelected(position: Int, item: SelectableItem)
    }

    class PopupWindowViewHolder(val binding: ItemFileOptionsBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun handleOptionClick(holder: PopupWindowViewHolder, v: View) {
        val position = holder.adapterPosition
        if (position < 0 || position >= options.size) {
            return
        }
        val item = options[position]
        if (!item.isSelected) {
            // Guards the -1 case, where there is no previous selection to clear.
            if (selectedPosition in options.indices) {
                options[selectedPosition].isSelected = false
                // Only the two affected rows are rebound, not the whole list.
                notifyItemChanged(selectedPosition)
            }
            item.isSelected = true
            notifyItemChanged(position)
            selectedPosition = position
            // Fires only on an actual change of selection.
            selectionListener?.onOptionSelected(position, item)
        }
    }

    override fun onBindViewHolder(holder: PopupWindowViewHolder, position: Int) {
        if (position < 0 || position >= options.size) {
            return
        }
        val item = options[position]
        with(holder.binding) {
            optionName.text = item.label
            // Both branches set color and icon visibility because a recycled holder keeps the
            // previous row's values.
            if (item.isSelected) {
                val typedColor = ResourcesCompat.getColor(
                    root.resources,
                    R.color.color_3973fc,
                    null
                )
                optionName.setTextColor(typedColor)
                selectIcon.visibility = View.VISIBLE
            } else {
                val typedColor = ResourcesCompat.getColor(root.resources, R.color.color_555555, null)
                optionName.setTextColor(typedColor)
                selectIcon.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PopupWindowViewHolder {
        return PopupWindowViewHolder(
            ItemFileOptionsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { holder ->
            holder.binding.root.setOnClickListener { v ->
                handleOptionClick(holder, v)
            }
        }
    }

    override fun getItemCount() = options.size
}
