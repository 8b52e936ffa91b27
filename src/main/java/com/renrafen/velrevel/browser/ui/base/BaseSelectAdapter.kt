/*
 * Adapter base that holds Checkable2 items and keeps a running selectedCount next to each item's
 * checked flag. A click toggles the item through select and then hands the item and view type to
 * itemClick. A long click goes to the optional selectionFilter, whose result decides whether the
 * long click is consumed. Adapter positions become list indices by subtracting selectionOffset.
 * update replaces the list and recounts, while select, toggleSelectAll, clearSelection and
 * removeUnselected change or reset the count.
 */
package com.renrafen.velrevel.browser.ui.base

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import galbetor.Checkable2
import galbetor.CollectionUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.DimenUtils
import galbetor.Invoker
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.request.RequestOptions

abstract class BaseSelectAdapter<T, VB : ViewBinding>(private val itemClick: Invoker) :
    RecyclerView.Adapter<BaseSelectAdapter.ViewHolder<VB>>() {

    /**
     * Holds Checkable2 wrappers, not T; getSelected unwraps their data.
     */
    val items = mutableListOf<Checkable2>()

    val scale: Float

    private var selectionFilter: Invoker? = null

    var selectedCount = 0
        private set

    // Offset between adapter positions and indices in [items].
    var selectionOffset = 0

    val requestOptions: RequestOptions

    var selectMode: Boolean = false

    init {
        requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(DimenUtils.dpToPxInt(16)))
        scale = 0.5f
    }

    companion object {
        private fun onItemClick(holder: ViewHolder<*>, adapter: BaseSelectAdapter<*, *>, viewType: Int, view: View) {
            // With selectionOffset 1, adapter position 3 maps to index 2; NO_POSITION (-1) gives a
            // negative index and is rejected below.
            val position = holder.adapterPosition - adapter.selectionOffset
            if (position < 0 || position > adapter.items.size - 1) return
            val item = adapter.items[position]
            val checked = !item.isChecked()
            // An item that is not ready is left unchanged, but itemClick still fires for it.
            adapter.select(position, checked, item.isReady())
            adapter.itemClick.invoke(item, viewType)
        }
        private fun onItemLongClick(holder: ViewHolder<*>, adapter: BaseSelectAdapter<*, *>, view: View): Boolean {
            val position = holder.adapterPosition - adapter.selectionOffset
            if (position < 0 || position > adapter.items.size - 1) return false
            val item = adapter.items[position]
            val filter = adapter.selectionFilter
            if (filter != null) {
                // The filter gets the item and its list index and must return a Boolean.
                return filter.invoke(item, position) as Boolean
            }
            // With no filter, the long click is not consumed.
            return false
        }
    }

    abstract fun createBinding(parent: ViewGroup, position: Int): ViewBinding
    abstract fun bindItem(holder: ViewHolder<VB>, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder<VB> {
        val holder = ViewHolder<VB>(createBinding(parent, position))
        holder.itemView.setOnClickListener {
            // The value captured here is the view type given to onCreateViewHolder, passed on as
            // viewType.
            onItemClick(holder, this, position, it)
        }
        holder.itemView.setOnLongClickListener {
            onItemLongClick(holder, this, it)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder<VB>, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open fun select(position: Int, selected: Boolean, selectable: Boolean, notify: Boolean = true) {
        // Nothing changes while selectMode is true or the item is not selectable.
        if (!selectable || selectMode) return
        if (!isValidPosition(position)) {
            return
        }
        val item = items[position]
        // The count moves on every accepted call, before the flag is compared.
        selectedCount += if (selected) 1 else -1
        if (item.isChecked() != selected) {
            item.setChecked(selected)
            if (notify) {
                // Adapter position equals list index plus selectionOffset.
                notifyItemChanged(position + selectionOffset)
            }
        }
    }

    /**
     * itemCount is items.size, so this checks list indices, not adapter positions.
     */
    fun isValidPosition(position: Int) = position >= 0 && position < itemCount

    /**
     * With 3 ready items and a count of 3 this is true; with no ready items it is always false.
     */
    fun isAllSelected(): Boolean = selectedCount == countSelectable() && selectedCount > 0

    fun countSelectable(): Int = items.filter { it.isReady() }.size

    fun getSelected(): List<Any?> = items.filter { it.isReady() && it.isChecked() }.map { it.data }

    fun getItem(position: Int): Checkable2 = items[position]

    /**
     * Returns list indices of checked items, ready or not.
     */
    fun getSelectablePositions(): List<Int> {
        val selected = mutableListOf<Int>()
        val count = itemCount
        for (index in 0 until count) {
            if (items[index].isChecked()) {
                selected.add(index)
            }
        }
        return selected.toList()
    }

    open fun clearSelection(notify: Boolean) {
        for (position in items.indices) {
            select(position, false, items[position].isReady())
        }
        // This leaves selectMode true, so select ignores calls until updateViewMode(false) is
        // called.
        updateViewMode(true, false)
        // The count is forced to zero whatever the decrements in the loop produced.
        selectedCount = 0
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * Notifies only when the mode actually changes.
     */
    open fun updateViewMode(selectMode: Boolean, notify: Boolean = true) {
        if (selectMode != this.selectMode) {
            this.selectMode = selectMode
            if (notify) {
                notifyDataSetChanged()
            }
        }
    }

    open fun toggleSelectAll(): Boolean {
        val select = !isAllSelected()

        if (select) {
            // Because the count moves on every select call, it is zeroed first; selecting each
            // ready item then leaves it equal to countSelectable(), e.g. 4 ready items give 4.
            selectedCount = 0
        }

        for (index in items.indices) {
            select(index, select, items[index].isReady())
        }
        notifyDataSetChanged()
        return select
    }

    open fun update(list: List<Checkable2>, notify: Boolean = true) {
        // Replacing the list and recounting happen under the adapter's lock; the notify happens
        // outside it.
        synchronized(this) {
            items.clear()
            items.addAll(list)
            // Counts checked items whether ready or not; a new list with 2 checked items gives 2.
            selectedCount = list.count { it.isChecked() }
        }

        if (notify) {
            notifyDataSetChanged()
        }
    }

    open fun removeUnselected() {
        // Keeps the unchecked items; filter already returns a new list, so clearing items does not
        // empty it, and the count becomes 0 since nothing kept is checked.
        items.filter { !it.isChecked() }.apply {
            val copyList = this.toMutableList()

            items.clear()
            items.addAll(copyList)
            selectedCount = 0
        }

        notifyDataSetChanged()
    }

    /**
     * The binding is typed only as ViewBinding; subclasses cast it to VB in bindItem.
     */
    class ViewHolder<VB : ViewBinding>(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }
}
