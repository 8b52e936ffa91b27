/*
 * Tells DiffUtil how a download list changed. Rows match by task id and count as unchanged while
 * progress and status are equal, so only those two fields cause a rebind. The constructor takes
 * the new list first, then the old one.
 */
package com.renrafen.velrevel.browser.ui.download

import galbetor.Checkable2
import galbetor.TaskModel2

import androidx.recyclerview.widget.DiffUtil

class DownloadListDiffCall(
    private val newList: List<Checkable2>,
    private val oldList: List<Checkable2>
) :
    DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Every item's data must be a TaskModel2, or the cast throws.
        val newTask = newList[newItemPosition].data as TaskModel2
        val oldTask = oldList[oldItemPosition].data as TaskModel2
        return newTask.id == oldTask.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newTask = newList[newItemPosition].data as TaskModel2
        val oldTask = oldList[oldItemPosition].data as TaskModel2
        return newTask.progress == oldTask.progress && newTask.status == oldTask.status
    }
}
