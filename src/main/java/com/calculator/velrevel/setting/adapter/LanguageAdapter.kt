/*
 * Lists language names as radio-button rows and reports taps and long presses back to the caller
 * by position. The listeners are attached once per holder in onCreateViewHolder and read the
 * holder's current position when the event happens. That means a recycled row reports its present
 * index, not the one it had when created. onBindViewHolder only sets the label and the checked
 * state.
 */
package com.calculator.velrevel.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calculator.velrevel.databinding.ItemRadioSelectBinding

class LanguageAdapter(
    private val ctx: Context,
    private val data: Array<String>,
    private val selectedIndex: Int,
    private val onItemSelected: (Int, Array<String>) -> kotlin.Unit,
    private val onItemLongClick: (Int) -> kotlin.Unit
) :
    RecyclerView.Adapter<LanguageAdapter.VHolder<ViewBinding>>() {

    inner class VHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder<ViewBinding> {
        val inflater = LayoutInflater.from(ctx)
        val itemBinding = ItemRadioSelectBinding.inflate(inflater, parent, false)
        val holder = VHolder<ViewBinding>(itemBinding)
        holder.itemView.setOnClickListener {
            // adapterPosition is NO_POSITION while a row is being removed or has not been laid out
            // yet; taps in that state are dropped.
            holder.adapterPosition.takeIf {
                it != RecyclerView.NO_POSITION
            }?.let {
                onItemSelected.invoke(it, data)
            }
        }
        holder.itemView.setOnLongClickListener {
            holder.adapterPosition.takeIf {
                it != RecyclerView.NO_POSITION
            }?.let {
                onItemLongClick.invoke(it)
            }
            // Returning false leaves the long press unconsumed, so the click listener can still
            // run when the finger lifts.
            return@setOnLongClickListener false
        }
        return holder
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: VHolder<ViewBinding>, position: Int) {
        val item = data[position]
        val itemBinding = holder.binding as ItemRadioSelectBinding
        itemBinding.radioButton.text = item
        // selectedIndex is fixed for the adapter's lifetime. One row is checked when it is in
        // range and none otherwise, for example -1 leaves every radio button unchecked.
        itemBinding.radioButton.isChecked = selectedIndex == position
    }
}
