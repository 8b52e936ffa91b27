/*
 * Compares two lists of transfer rows for RecyclerView updates. Rows are matched by fileUUID, and
 * a row counts as changed when its transferLength or state differs.
 */
package com.calculator.velrevel.transfer.util

import androidx.recyclerview.widget.DiffUtil
import com.calculator.velrevel.transfer.data.QuickTransferFileBean

class ConnectedInnerDiffUtil(
    val oldList: List<QuickTransferFileBean>,
    val newList: List<QuickTransferFileBean>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // A dataType 0 row also counts as changed when the number of rows with state 2 and
        // dataType 1 differs between the lists. For example, 3 such rows before and 4 after marks
        // it changed, even when its length and state are equal.
        if (newItem.dataType == 0) { //mark 如果是totalSize，用已完成的file数量来判断item是否相等

            val filterListOld = oldList.filter { it.state == 2 && it.dataType == 1 }
            val oldSize = filterListOld.size
            val fileterListNew = newList.filter { it.state == 2 && it.dataType == 1 }
            val newSize = fileterListNew.size
            if (oldSize != newSize) {
                return false
            }
        }

        if (oldItem.transferLength != newItem.transferLength) {
            return false
        }

        return oldItem.state == newItem.state
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem.fileUUID == newItem.fileUUID
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
