/*
 * Feeds the search-engine popup list: each row shows an engine's icon and type label, and the
 * selected row also shows a check mark. setEngines copies in a list and marks the entry whose
 * queryUrl equals the given engine's. A tap moves the mark, rebinds the old and new rows and hands
 * the tapped engine to the SelectionListener. selectedPosition is the state that both binding and
 * clicks read, and NO_POSITION leaves every row unchecked.
 */
package com.renrafen.velrevel.browser.search

import galbetor.SearchEngineEntry
import galbetor.isRtlLayout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2ItemPopupEngineBinding

class SearchEngineAdapter(private val listener: SelectionListener?) :
    RecyclerView.Adapter<SearchEngineAdapter.ViewHolder>() {

    interface SelectionListener {
        fun onEngineSelected(engine: SearchEngineEntry?)
    }

    private val engines: MutableList<SearchEngineEntry> = mutableListOf()

    /**
     * This defaults to 0. setEngines scans from index 0 and leaves no row selected when nothing
     * matches.
     */
    private var selectedPosition = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(engines[position], selectedPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ViewHolder.inflateBinding(parent))

        holder.itemView.setOnClickListener { notifyItemClick(holder, this, it) }
        return holder
    }

    /**
     * A null list leaves the old engines and selection as they were. Engines are matched by
     * queryUrl, not identity, and the first match wins. For engines A, B, C where only B shares
     * the selected queryUrl, selectedPosition becomes 1; with no match it stays NO_POSITION.
     */
    fun setEngines(selected: SearchEngineEntry, list: List<SearchEngineEntry>?) {
        if (list != null) {
            engines.clear()
            engines.addAll(list)
            notifyDataSetChanged()
            selectedPosition = RecyclerView.NO_POSITION
            for (i in list.indices) {
                if (selected.queryUrl == list.get(i).queryUrl) {
                    selectedPosition = i
                    break
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return engines.size
    }

    /**
     * The old row is refreshed first so it drops its check, then the tapped row so it gains one.
     * The !! means a row tap needs a non-null listener.
     */
    private fun notifyItemClick(holder: ViewHolder, adapter: SearchEngineAdapter, view: View) {
        notifyItemChanged(adapter.selectedPosition)
        adapter.selectedPosition = holder.getAdapterPosition()
        val img = engines[adapter.selectedPosition]
        notifyItemChanged(adapter.selectedPosition)
        adapter.listener!!.onEngineSelected(img)
    }

    class ViewHolder(private val binding: Browser2ItemPopupEngineBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: SearchEngineEntry, checked: Boolean) {

            // The drawable arguments are left, top, right, bottom, so the check goes on the left
            // when isRtlLayout() is true and on the right otherwise. Passing 0 clears a slot, so a
            // recycled row loses an earlier check.
            if (isRtlLayout()) {
                binding.browserPopupItem.setCompoundDrawablesWithIntrinsicBounds(
                    if (checked) R.drawable.browser2_ic_checked else 0,
                    0,
                    0,
                    0
                )
                binding.browserPopupItem.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            } else {
                binding.browserPopupItem.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (checked) R.drawable.browser2_ic_checked else 0,
                    0
                )
                binding.browserPopupItem.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
            binding.image.setImageResource(entity.iconRes)
            binding.browserPopupItem.setText(entity.type)
        }

        companion object {

            fun inflateBinding(parent: ViewGroup): Browser2ItemPopupEngineBinding {
                return Browser2ItemPopupEngineBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        }
    }
}
