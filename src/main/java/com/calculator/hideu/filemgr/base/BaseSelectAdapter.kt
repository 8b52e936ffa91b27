/*
 * Base RecyclerView adapter for lists whose rows can be selected. Rows live in items as
 * AdapterItem wrappers carrying isSelected and isCheckable, and every method that changes them
 * keeps selectedCount in step. Adapter positions are offset by headerCount. A click toggles a row
 * through select and then passes it to the subclass callback, while selectionLocked, set through
 * updateViewMode, makes select ignore every change. Subclasses supply createBinding and
 * onBindItem.
 */
package com.calculator.hideu.filemgr.base

import galbetor.AdapterItem
import galbetor.DimensionUtils2
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.load.resource.bitmap.OooOOO
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * itemClick receives the clicked item and the row's view type, not its position.
 */
abstract class BaseSelectAdapter<T : Any, VB : ViewBinding>(
    private val itemClick: (AdapterItem<T>, Int) -> Unit
) : RecyclerView.Adapter<BaseSelectAdapter.ViewHolder<VB>>() {

    private var longClickListener: ((AdapterItem<T>, Int) -> Boolean)? = null

    val items = mutableListOf<AdapterItem<T>>()

    /**
     * Number of rows shown before the items; item index i sits at adapter position i plus
     * headerCount.
     */
    var headerCount = 0

    var selectedCount = 0

    var state = 0
        private set

    /**
     * Glide options with corners rounded by 16dp converted to pixels; the property is open so
     * subclasses can replace it.
     */
    open val requestOptions: RequestOptions =
        RequestOptions().o00Oo0(OooOOO(), RoundedCorners(DimensionUtils2.dpToPxInt(16)))

    abstract fun createBinding(
        parent: ViewGroup, viewType: Int
    ): VB

    fun setOnItemLongClick(longClick: (AdapterItem<T>, Int) -> Boolean) {
        longClickListener = longClick
    }

    /**
     * True only when every checkable item is selected and at least one is; with 3 checkable items
     * and selectedCount 3 it is true, and an empty list gives false.
     */
    fun isAllSelected(): Boolean {
        return selectedCount == countChecked() && selectedCount > 0
    }


    abstract fun onBindItem(holder: ViewHolder<VB>, position: Int)

    fun isValidPosition(position: Int): Boolean {
        return position in 0 until itemCount
    }

    fun add(list: List<AdapterItem<T>>, notifyChanged: Boolean = true) {
        synchronized(this@BaseSelectAdapter) {
            // Taken before addAll, so the inserted range starts right after the old last item,
            // past the header rows.
            val start = items.size + headerCount
            val size = list.size
            for (item in list) {
                if (item.isSelected) {
                    selectedCount++
                }
            }
            items.addAll(list)
            if (notifyChanged) {
                notifyItemRangeInserted(start, size)
            }
        }
    }

    fun clearData(notifyChanged: Boolean = true) {
        synchronized(this@BaseSelectAdapter) {
            items.clear()
            selectedCount = 0
            if (notifyChanged) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Each item is deselected through select, which does nothing while selection is locked; the
     * adapter is then locked and the count zeroed either way.
     */
    open fun clearSelected(notifyChanged: Boolean = false) {
        for (i in items.indices) {
            select(
                position = i,
                isSelect = false,
                checkable = items[i].isCheckable
            )
        }
        updateViewMode(isNormal = true, notifyChanged = false)
        selectedCount = 0
        if (notifyChanged) {
            notifyDataSetChanged()
        }
    }

    /**
     * Returns item indices, not adapter positions, so headerCount is not added.
     */
    fun getSelectedPositions(): List<Int> {
        return (0 until itemCount).filter { items[it].isSelected }
    }

    fun getSelectedData(): List<T> {
        synchronized(this@BaseSelectAdapter) {
            return items.filter { it.isCheckable && it.isSelected }.map { it.data }
        }
    }

    fun countChecked(): Int {
        return items.count { it.isCheckable }
    }

    fun getItemAt(position: Int): AdapterItem<out T> {
        return items[position]
    }

    /**
     * Keeps only items that are not selected, so no selected item remains and the count is reset
     * to 0.
     */
    open fun removeUnselected() {
        synchronized(this@BaseSelectAdapter) {
            val selected = items.filterNot { it.isSelected }
            items.clear()
            items.addAll(selected)
            selectedCount = 0
            notifyDataSetChanged()
        }
    }

    open fun select(
        position: Int,
        isSelect: Boolean,
        checkable: Boolean,
        notifyChanged: Boolean = true
    ) {
        // Non-checkable items and a locked adapter leave the selection unchanged.
        if (!checkable || selectionLocked) return

        if (isValidPosition(position)) {
            val item = items[position]
            // A request for the state the item already has returns here, so selectedCount stays
            // equal to the number of selected items.
            if (item.isSelected == isSelect) {
                return
            }
            selectedCount = if (isSelect) {
                selectedCount + 1
            } else {
                selectedCount - 1
            }
            item.isSelected = isSelect
            if (notifyChanged) {
                // Item index 2 with one header row refreshes adapter position 3.
                notifyItemChanged(position + headerCount)
            }
        }
    }

    /**
     * Selects every checkable item unless all of them are already selected, in which case it
     * clears them. It returns the new state and refreshes all rows once at the end.
     */
    open fun toggleAll(): Boolean {
        val currentSelected = !isAllSelected()
        for (i in items.indices) {
            select(i, currentSelected, items[i].isCheckable, false)
        }
        notifyDataSetChanged()
        return currentSelected
    }

    open fun update(list: List<AdapterItem<T>>, notifyChanged: Boolean = true) {
        synchronized(this@BaseSelectAdapter) {
            items.clear()
            items.addAll(list)
            selectedCount = list.count { it.isSelected }
        }
        if (notifyChanged) {
            notifyDataSetChanged()
        }
    }

    // While true, selection changes are ignored.
    var selectionLocked = false

    open fun updateViewMode(isNormal: Boolean, notifyChanged: Boolean = true) {
        // Normal mode means locked: isNormal true blocks selection changes and false allows them,
        // and an unchanged mode returns without a refresh.
        val locked = isNormal
        if (this.selectionLocked == locked) return

        this.selectionLocked = locked

        if (notifyChanged) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: ViewHolder<VB>,
        position: Int
    ) {
        onBindItem(holder, position)
    }

    val alphaFactor = 0.5f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<VB> {
        val holder = ViewHolder(createBinding(parent, viewType))
        holder.itemView.setOnClickListener {
            // adapterPosition is -1 when the holder has no position, so the bounds check also
            // drops such clicks; header rows give negative values and are ignored as well.
            val pos = holder.adapterPosition - headerCount
            if (pos < 0 || pos > items.size - 1) {
                return@setOnClickListener
            }
            val item = items[pos]
            select(pos, !item.isSelected, item.isCheckable)
            itemClick(item, viewType)
        }

        holder.itemView.setOnLongClickListener {
            val pos = holder.adapterPosition - headerCount
            if (pos < 0 || pos > items.size - 1) {
                return@setOnLongClickListener false
            }
            val item = items[pos]
            // Returns false when no long-click listener is set, so the long press is not consumed.
            longClickListener?.invoke(item, pos) ?: false
        }
        return holder
    }

    class ViewHolder<VB : ViewBinding>(
        val binding: VB
    ) : RecyclerView.ViewHolder(binding.root)
}
