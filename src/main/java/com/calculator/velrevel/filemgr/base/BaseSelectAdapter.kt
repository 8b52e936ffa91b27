/*
 * Keeps a list of checkable DataItem rows for a RecyclerView and tracks how many are checked in
 * selectedCount, which every method that changes items or checks also updates. Subclasses supply
 * the binding and bind logic, while onCreateViewHolder wires the clicks: a tap toggles the row's
 * check and then calls clickListener, and a long press goes to the optional long-click listener.
 * Adapter positions are item indexes shifted by headerCount. Only rows whose isExpanded is true
 * can change their check, and viewMode blocks every change.
 */
package com.calculator.velrevel.filemgr.base

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.DensityUtils
import galbetor.Invoker
import galbetor.DataItem
import galbetor.Toggleable

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.request.RequestOptions

abstract class BaseSelectAdapter<T, Item : ViewBinding>(
    private val clickListener: Invoker
) : RecyclerView.Adapter<BaseSelectAdapter.ViewHolder<Item>>() {

    val items = mutableListOf<DataItem<T>>()

    var viewMode = false
    private val selectedAlpha = 0.1f
    val unselectedAlpha = 0.5f
    var selectedCount = 0

    /**
     * Open so subclasses can replace it; this version crops to fill, then rounds the corners by 16
     * dp converted to pixels.
     */
    open val requestOptions: RequestOptions =
        RequestOptions()
            .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPxInt(16)))

    // Number of adapter rows placed before the first item
    var headerCount = 0
    var selectLimit = 0
    /**
     * Null until setOnLongClick runs; while it is null, long presses return false and are not
     * consumed.
     */
    private var longClickListener: Invoker? = null

    abstract fun createItemBinding(parent: ViewGroup, viewType: Int): Item
    abstract fun onBindItem(holder: ViewHolder<Item>, position: Int)

    fun setOnLongClick(longClick: Invoker) {
        longClickListener = longClick
    }

    /**
     * Replaces the list and recounts selectedCount from the new items' isChecked flags under the
     * lock; the full refresh runs after the lock is released.
     */
    open fun updateData(newItems: List<DataItem<T>>, notify: Boolean = true) {
        synchronized(this) {
            items.clear()
            items.addAll(newItems)
            selectedCount = newItems.count { it.isChecked }
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun addData(newItems: List<DataItem<T>>, notify: Boolean = true) {
        synchronized(this) {
            // Example: 5 items with headerCount 1 give start 6, so 3 new items are announced at
            // adapter positions 6 to 8.
            val start = items.size + headerCount
            val count = newItems.size
            selectedCount += newItems.count { it.isChecked }
            items.addAll(newItems)
            if (notify) {
                notifyItemRangeInserted(start, count)
            }
        }
    }

    fun clearData(notify: Boolean = true) {
        synchronized(this) {
            items.clear()
            selectedCount = 0
            if (notify) {
                notifyDataSetChanged()
            }
        }
    }

    open fun removeSelectedItems() {
        synchronized(this) {
            val keepData = items.filterNot { it.isChecked }.toList()
            items.clear()
            items.addAll(keepData)
            selectedCount = 0
            notifyDataSetChanged()
        }
    }

    open fun toggleSelectAll(): Boolean {
        // If every visible row is already checked, this unchecks them; otherwise it checks them.
        // Per-row refreshes are suppressed and one full refresh follows, and the new state is
        // returned.
        val toggle = !isAllSelected()
        repeat(items.size) { index ->
            setSelected(index, toggle, items[index].isExpanded, false)
        }
        notifyDataSetChanged()
        return toggle
    }

    /**
     * Counts only isExpanded rows, because only those can be checked; a list with nothing checked
     * is never all selected.
     */
    fun isAllSelected() = selectedCount == countVisible() && selectedCount > 0

    fun getSelectedPositions(): List<Int> {
        return (0 until itemCount).filter { index ->
            items[index].isChecked
        }.toList()
    }

    fun countVisible(): Int {
        return items.filter {
            it.isExpanded
        }.size
    }

    fun getSelectedData(): List<T> {
        synchronized(this) {
            return items
                .filter { it.isExpanded && it.isChecked }
                .map { it.data }
        }
    }

    open fun setSelected(
        position: Int,
        selected: Boolean,
        selectable: Boolean,
        notify: Boolean = true,
    ) {
        // Returning early when the state is unchanged keeps selectedCount equal to the number of
        // checked rows: checking row 2 twice adds 1 only once.
        if (!selectable || viewMode) return
        if (!isValidPosition(position)) return
        val item = items[position]
        if (item.isChecked == selected) return
        selectedCount += if (selected) 1 else -1
        item.isChecked = selected
        if (notify) {
            notifyItemChanged(position + headerCount)
        }
    }

    open fun clearSelected(notify: Boolean = false) {
        // This loop must run before updateViewMode(true) below, because setSelected ignores every
        // call once viewMode is on; selectedCount is then set to 0 in any case.
        repeat(items.size) {
            setSelected(it, false, items[it].isExpanded)
        }
        updateViewMode(true, false)
        selectedCount = 0
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): DataItem<T> {
        return items[position]
    }

    fun isValidPosition(position: Int): Boolean {
        return position in 0..<itemCount
    }

    open fun updateViewMode(mode: Boolean, notifyDataSetChanged: Boolean = true) {
        if (mode == viewMode) return
        viewMode = mode
        if (notifyDataSetChanged) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder<Item>, position: Int) {
        onBindItem(holder, position)
    }

    class ViewHolder<Item : ViewBinding>(val binding: Item) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<Item> {
        val holder = ViewHolder(createItemBinding(parent, viewType))
        holder.itemView.setOnClickListener { view ->
            val position = holder.adapterPosition - headerCount
            val max = items.size - 1
            if (position >= 0 && position <= max) {
                val item = items[position]
                // The check is toggled first, so clickListener sees the item's new state; it
                // receives the viewType, not the position.
                setSelected(position, !item.isChecked, item.isExpanded)
                clickListener.invoke(item, viewType)
            }
        }
        holder.itemView.setOnLongClickListener { view ->
            val position = holder.adapterPosition - headerCount
            val max = items.size - 1
            if (position >= 0 && position <= max) {
                val item = items[position]
                val listener = longClickListener
                if (listener != null) {
                    // Passes the item index, not the adapter position; the listener's result
                    // decides whether the long press is consumed.
                    return@setOnLongClickListener listener.invoke(item, position) as Boolean
                }
            }
            return@setOnLongClickListener false
        }
        return holder
    }
}
