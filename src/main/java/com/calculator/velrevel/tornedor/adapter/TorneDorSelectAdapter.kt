/*
 * Lists app beans for selection, with a search filter and an optional header row. setData and
 * setFilterKey both end in update, which rebuilds filteredItems from allItems by a
 * case-insensitive name match, tells selectionChangedListener and rebinds every row. The header
 * takes position 0 only while showHeader is true and no filter is set, and toDataPosition removes
 * that offset. Each row stores its bound position in the root view's tag, so the click listener
 * attached once at creation reports the current row.
 */
package com.calculator.velrevel.tornedor.adapter

import galbetor.PackageNameModel
import galbetor.ViewRequestUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.browser.ui.base.BaseAdapter
import com.calculator.velrevel.databinding.ItemTorneDorSelectBinding
import com.calculator.velrevel.databinding.ItemTorneDorSelectHeaderBinding
import com.calculator.velrevel.tornedor.bean.AppHiddenBean

class TorneDorSelectAdapter(var showHeader: Boolean): RecyclerView.Adapter<BaseAdapter.ViewHolder>() {

    /**
     * The key is stored upper-cased so that update can compare it with upper-cased names.
     */
    private var filterKey = ""
    val allItems = mutableListOf<AppHiddenBean>()
    val filteredItems = mutableListOf<AppHiddenBean>()
    var itemClickListener: ((Int, AppHiddenBean) -> Unit)? = null
    var selectionChangedListener: ((List<AppHiddenBean>) -> Unit)? = null

    fun setData(data: List<AppHiddenBean>) {
        allItems.clear()
        allItems.addAll(data)
        update()
    }

    fun setFilterKey(key: String) {
        filterKey = key.uppercase()
        update()
    }

    fun getFilteredCount(): Int {
        return filteredItems.size
    }

    override fun getItemCount(): Int {
        // Example: 10 matching items with the header shown gives 11 rows. Typing any filter key
        // drops the header, leaving 10.
        return if (showHeader && filterKey.isEmpty())
            filteredItems.size + 1
        else
            filteredItems.size
    }

    override fun getItemViewType(position: Int): Int {
        if (showHeader && filterKey.isEmpty() && position == 0)
            return 0
        else
            return 1
    }

    override fun onBindViewHolder(
        holder: BaseAdapter.ViewHolder,
        position: Int
    ) {
        val binding = holder.binding
        // The position is saved on the root view so that onItemClicked can read it back when the
        // row is tapped.
        binding.root.tag = position

        when (binding) {
            is ItemTorneDorSelectBinding -> {
                val index = position.toDataPosition()
                if (index in filteredItems.indices) {
                    val bean = filteredItems[index]
                    ViewRequestUtils
                        .getRequestManagerFromView(binding.ivAppIcon)
                        .load(PackageNameModel(bean.packageName))
                        .into(binding.ivAppIcon)
                    binding.tvAppName.text = bean.appName
                    binding.cbSelected.isChecked = bean.isHidden
                }
            }
        }
    }

    private fun onItemClicked(adapter: TorneDorSelectAdapter, view: View) {
        val position = view.tag as Int
        val index = position.toDataPosition()
        if (index in adapter.filteredItems.indices) {
            // The listener receives the adapter position, which includes the header, together with
            // the bean at the shifted data index.
            adapter.itemClickListener?.invoke(position, adapter.filteredItems[index])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseAdapter.ViewHolder {
        val binding = if (viewType == 0) {
            ItemTorneDorSelectHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        } else {
            ItemTorneDorSelectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                root.setOnClickListener { onItemClicked(this@TorneDorSelectAdapter, it) }
            }
        }
        return BaseAdapter.ViewHolder(binding)
    }

    private fun update() {
        // An empty key matches every bean with a non-null name, and beans with null names are
        // always dropped. Example: "cal" is stored as "CAL" and matches "Calculator".
        val filteredList = allItems.filter { it ->
            it.appName?.uppercase()?.contains(filterKey) == true
        }
        filteredItems.clear()
        filteredItems.addAll(filteredList)
        // The listener receives the live filteredItems list, which the next update clears and
        // refills.
        selectionChangedListener?.invoke(filteredItems)
        notifyDataSetChanged()
    }

    fun getTitleAt(position: Int): String {
        // Indexes filteredItems directly without toDataPosition. Any position outside the list
        // yields an empty string.
        return if (position in filteredItems.indices)
            filteredItems[position].getPrefix().toString()
        else
            ""
    }

    /**
     * Subtracts 1 only while the header row is shown, mirroring the condition in getItemCount.
     */
    fun Int.toDataPosition(): Int {
        return if (showHeader && filterKey.isEmpty())
            this - 1
        else
            this
    }
}
