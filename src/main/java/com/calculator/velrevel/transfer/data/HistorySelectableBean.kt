/*
 * Builds history list entries that wrap transferred files as SelectionItems, each one created
 * unchecked and disabled. The display name depends on the tab. For bigTab 0 it is the file's
 * sender name. For any other tab it is the recipient name, or the app's receiver string when that
 * name is null or empty. createFromFileBean makes a single-file entry, and groupIntoBatches splits
 * a list into entries of up to four items.
 */
package com.calculator.velrevel.transfer.data

import galbetor.SelectionItem
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import java.io.Serializable

data class HistorySelectableBean(
    val name: String,
    val time: Long,

    val isSend: Boolean,

    val fileType: Int,
    var selectableList: MutableList<SelectionItem>

): Serializable {
    companion object {

        fun createFromFileBean(
            bigTab: Int, time: Long, fileBean: QuickTransferFileBean
        ): HistorySelectableBean {
            val tmpName: String
            if (bigTab == 0) {
                tmpName = fileBean.senderName
            } else {
                val toName = fileBean.toName
                // isNullOrEmpty sends both a missing and an empty recipient name to the fallback
                // label.
                tmpName = if (toName.isNullOrEmpty()) {
                    VelreVelApplication.getContext().getString(R.string.receiver)
                } else {
                    toName
                }
            }
            // The new entry's selectable list starts with just this file.
            return HistorySelectableBean(
                name = tmpName, time = time, isSend = fileBean.isSend, fileType = fileBean.fileType,
                selectableList = mutableListOf<SelectionItem>(
                    SelectionItem(fileBean, checked = false, enabled = false)
                )
            )
        }

        /**
         * Splits the files into beans of at most four items each.
         */
        fun groupIntoBatches(
            bigTab: Int, time: Long, imgList: List<QuickTransferFileBean>
        ): List<HistorySelectableBean> {

            // All batches share this first file's direction, file type and derived name, so
            // imgList must hold at least one file.
            val fileBean = imgList[0];
            val tmpName: String
            if (bigTab == 0) {
                tmpName = fileBean.senderName
            } else {
                val toName = fileBean.toName
                tmpName = if (toName.isNullOrEmpty()) {
                    VelreVelApplication.getContext().getString(R.string.receiver)
                } else {
                    toName
                }
            }
            val result = mutableListOf<HistorySelectableBean>()
            var childList = mutableListOf<SelectionItem>()
            imgList.forEach {
                // Each file is wrapped before the size check, so it goes either into the current
                // batch or in first place in the next one.
                val cItem = SelectionItem(it, checked = false, enabled = false)
                // Example: nine files give three entries, with 4, 4 and 1 items.
                if (childList.size < 4) {
                    childList.add(cItem)
                } else {
                    result.add(
                        HistorySelectableBean(
                            name = tmpName, time = time, isSend = fileBean.isSend, fileType = fileBean.fileType,
                            selectableList = childList
                        )
                    )
                    // The list is replaced rather than cleared, because the entry just added keeps
                    // this list as its selectableList.
                    childList = mutableListOf<SelectionItem>()
                    childList.add(cItem)
                }
            }

            // Adds the final batch, which holds 1 to 4 items whenever imgList is non-empty.
            if (childList.isNotEmpty()) {
                result.add(
                    HistorySelectableBean(
                        name = tmpName, time = time, isSend = fileBean.isSend, fileType = fileBean.fileType,
                        selectableList = childList
                    )
                )
            }
            return result
        }
    }
}
