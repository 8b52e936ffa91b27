/*
 * Base class for picker lists built on BaseSelectAdapter that load center-cropped thumbnails
 * through the supplied Glide request manager. It also changes how selection is handled: clearing
 * leaves view mode, and checked state and selectedCount change only when updateCount is true.
 */
package com.calculator.velrevel.filemgr.ui.outter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import galbetor.Invoker

import androidx.viewbinding.ViewBinding

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.calculator.velrevel.filemgr.base.BaseSelectAdapter

abstract class BasePickerAdapter<T, VB : ViewBinding>(
    val layoutRes: Int,
    val mGlide: RequestManager,
    itemClick: Invoker
) : BaseSelectAdapter<T, VB>(itemClick) {

    /**
     * One center-crop RequestOptions object is built per adapter and returned on every read of
     * requestOptions.
     */
    private val centerCropOptions = RequestOptions().transform(CenterCrop())

    override val requestOptions: RequestOptions
        get() = centerCropOptions

    override fun clearSelected(notifyChanged: Boolean) {
        super.clearSelected(notifyChanged)
        // Clearing the selection also turns off viewMode.
        viewMode = false
    }

    override fun setSelected(
        position: Int,
        selected: Boolean,
        updateCount: Boolean,
        notifyChanged: Boolean
    ) {
        if (updateCount) {
            val item = items[position]
            // The count moves by one on every call where updateCount is true, before the item's
            // current checked state is compared.
            selectedCount += if (selected) 1 else -1
            if (item.isChecked != selected) {
                item.isChecked = selected
                if (notifyChanged) notifyItemChanged(position)
            }
        }
    }

    override fun toggleSelectAll(): Boolean {
        val isAllSelected = isAllSelected()
        val select = !isAllSelected
        // Resetting to zero before the loop lets the count be rebuilt from the items that the loop
        // selects.
        if (select) selectedCount = 0
        for (position in items.indices) {
            setSelected(position, select, items[position].isExpanded)
        }
        // Returns true when the call selected items and false when it deselected them.
        return select
    }
}
