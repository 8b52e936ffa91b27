/*
 * Tells DiffUtil how two snapshots of the download list differ, where each element is a Toggleable
 * wrapping a TaskModel. Rows are matched by task id, and a matched row counts as changed only when
 * its progress or status differs.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.Toggleable
import galbetor.TaskModel
import androidx.recyclerview.widget.DiffUtil

/**
 * Takes the new list first and the old list second, so callers must pass them in that order.
 */
class DownloadListDiffCall(
    private val newList: List<*>,
    private val oldList: List<*>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // An element that isn't a Toggleable holding a TaskModel throws ClassCastException here.
        return ((newList[newItemPosition] as Toggleable).data as TaskModel).id ==
                ((oldList[oldItemPosition] as Toggleable).data as TaskModel).id
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Changes to any other TaskModel field are ignored, so they do not cause the row to be
     * rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (((newList[newItemPosition] as Toggleable).data as TaskModel).progress !=
            ((oldList[oldItemPosition] as Toggleable).data as TaskModel).progress
        ) {
            return false
        }
        if (((newList[newItemPosition] as Toggleable).data as TaskModel).status !=
            ((oldList[oldItemPosition] as Toggleable).data as TaskModel).status
        ) {
            return false
        }
        return true
    }
}
