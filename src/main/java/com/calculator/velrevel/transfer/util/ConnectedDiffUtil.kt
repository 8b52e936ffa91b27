/*
 * Gives DiffUtil the rules for comparing two snapshots of ConnectedBean rows. Identity uses
 * sendTime, fileType and the first file's fileUUID. Content uses list size, each file's
 * transferLength and state, and for dataType 0 rows a group-wide count of state-2 files.
 */
package com.calculator.velrevel.transfer.util

import androidx.recyclerview.widget.DiffUtil
import com.calculator.velrevel.transfer.data.ConnectedBean

class ConnectedDiffUtil(
    private val oldList: List<ConnectedBean>,
    private val newList: List<ConnectedBean>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Both beans must hold at least one file, because the first entry is read without a check.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val listOld: ConnectedBean = oldList[oldItemPosition]
        val listNew: ConnectedBean = newList[newItemPosition]
        val listOldAdd = listOld.list
        val listNewAdd = listNew.list
        return listOld.sendTime == listNew.sendTime && listOld.fileType == listNew.fileType
                && listOldAdd[0].fileUUID == listNewAdd[0].fileUUID
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val listOld: ConnectedBean = oldList[oldItemPosition]
        val listNew: ConnectedBean = newList[newItemPosition]
        val listOldAdd = listOld.list
        val listNewAdd = listNew.list
        // 第0项或新旧位置相同时一律视为内容有变化
        if (oldItemPosition == 0 && newItemPosition == 0) {
            return false
        }
        // Subtracting one on both sides changes nothing, so any pair at equal positions, not only
        // position 0, is reported as changed.
        if (oldItemPosition - 1 == newItemPosition - 1) {
            return false
        }

        if (listOldAdd.size != listNewAdd.size) {
            return false
        }
        if (listOld.fileType == 11 && listNew.fileType == 11) {
            // The sizes were already checked to be equal, so indexing the old list by the new
            // index stays in range. Type 11 rows compare every file, and other types compare only
            // the first.
            listNewAdd.forEachIndexed { index, bean ->
                if (listOldAdd[index].transferLength != bean.transferLength) {
                    return false
                }
                if (listOldAdd[index].state != bean.state) {
                    return false
                }
            }
        } else if (listOldAdd.isNotEmpty() && listNewAdd.isNotEmpty()) {
            if (listOldAdd[0].transferLength != listNewAdd[0].transferLength) {
                return false
            }
            if (listOldAdd[0].state != listNewAdd[0].state) {
                return false
            }
        }
        // dataType == 0时比较同组（sendTime、fileType相同）中state为2的文件数
        if (listNew.dataType == 0) {
            // Example: if the group's old rows hold 2 files in state 2 and the new rows hold 3,
            // every row of that group reports a change.
            val oldPreview = oldList.filter { it.sendTime == listOld.sendTime && it.fileType == listOld.fileType }
                .flatMap { it.list }.count { it.state == 2 }
            val newPreview = newList.filter { it.sendTime == listNew.sendTime && it.fileType == listNew.fileType }
                .flatMap { it.list }.count { it.state == 2 }
            if (oldPreview != newPreview) {
                return false
            }
        }
        return true
    }
}
