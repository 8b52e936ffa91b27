/*
 * Handles a rename dialog's confirmation by renaming the bound entity on the IO dispatcher through
 * the fragment's launchSafely. The rename is marked before the file manager performs it, and an
 * event is logged. Then the adapter row holding the entity is found, redrawn on the main thread,
 * and the whole list is refreshed.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import androidx.fragment.app.DialogFragment
import com.calculator.velrevel.filemgr.FileManager
import com.calculator.velrevel.filemgr.FileEventLogger
import com.calculator.velrevel.filemgr.data.FileEntity
import galbetor.FileOperationMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 重命名确认操作的lambda表达式
 */
private class RenameConfirmLambda(
    private val fragment: FilemgrTypedFragment,
    private val entity: FileEntity
) : Function2<String, DialogFragment, Unit> {

    override fun invoke(newName: String, dialog: DialogFragment) {
        renameFile(newName, dialog)
    }

    /**
     * 执行重命名操作
     */
    private fun renameFile(newName: String, dialog: DialogFragment) {
        fragment.launchSafely(Dispatchers.IO) {
            // 标记重命名
            val origin = entity
            FileOperationMarker.markRename(origin, newName)
            
            // 执行重命名
            FileManager.Holder.instance().renameFile(origin, newName)
            
            // 记录事件
            FileEventLogger.logEvent(
                fragment.excludedIds,
                "file_select"
            )
            
            // 查找需要更新的Item索引
            val adapter = fragment.adapter
            // Stays -1 if no item's data equals the entity. With several matches the last index
            // wins, since the loop never stops early.
            var index = -1
            adapter.getItems().forEachIndexed { i, item ->
                if (item.getData() == origin) {
                    index = i
                }
            }
            
            // 更新UI
            withContext(Dispatchers.Main) {
                // Skips the row update when the entity was not found in the adapter.
                if (index != -1) {
                    fragment.adapter.notifyItemChanged(index)
                }
            }

            // 刷新列表
            withContext(Dispatchers.Main) {
                fragment.refreshList()
            }
        }
    }
}
