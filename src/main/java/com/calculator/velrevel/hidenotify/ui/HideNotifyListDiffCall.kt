/*
 * Tells DiffUtil how two lists of hidden notifications line up. Rows match by id and package, and
 * a matched row is redrawn only when its visible text or time changed.
 */
package com.calculator.velrevel.hidenotify.ui

import androidx.recyclerview.widget.DiffUtil

import com.calculator.velrevel.hidenotify.bean.HideNotificationBean

class HideNotifyListDiffCall(
    private val newList: List<HideNotificationBean>,
    private val oldList: List<HideNotificationBean>
) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem: HideNotificationBean = newList[newItemPosition]
        // This is the same pair of fields as the Room primary key.
        return (newItem.id == oldItem.id) && (newItem.packageName == oldItem.packageName)
    }

    /**
     * Only title, content and postTime are compared. A bean that differs only in count, read
     * state, icon or bitmap counts as unchanged, so its row is not rebound.
     */
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return if (new.title != old.title) {
            false
        } else if (new.content != old.content) {
            false
        } else new.postTime == old.postTime
    }
}
