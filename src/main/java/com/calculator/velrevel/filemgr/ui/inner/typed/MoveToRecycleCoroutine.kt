/*
 * Moves files to the recycle bin and then updates the fragment on the main thread. Entities are
 * flagged as recycled, marked, passed to the file manager and then the recycle bin, and logged,
 * before the selection is cleared and the list refreshed.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.AppPreferences
import galbetor.FileOperationMarker
import com.calculator.velrevel.filemgr.FileManager
import com.calculator.velrevel.filemgr.FileEventLogger
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.recycle.RecycleBinProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 移动到回收站的挂起函数
 */
private suspend fun moveToRecycleCoroutine(
    savedList: List<FileEntity>,
    fromSelect: Boolean,
    fragment: FilemgrTypedFragment
) {
    val entityList = ArrayList<FileEntity>()
    for (entity in savedList) {
        // Changes the caller's entities in place, because the new list holds the same objects.
        entity.recycle = 1
        entityList.add(entity)
    }
    // 标记回收状态
    FileOperationMarker.markRecycle(savedList, fromSelect)

    FileManager.Holder.instance()
        .moveToRecycle(*entityList
            .toTypedArray<FileEntity>()
        )

    RecycleBinProvider.Holder.instance().add(*entityList
        .toTypedArray<FileEntity>()
    )

    FileEventLogger.logDeleteEvent(fragment.excludedIds, "file_select")

    withContext(Dispatchers.Main) {
        fragment.adapter.clearSelection()
        fragment.refreshList()

        // The default of true means the tip appears on the first delete only, and the flag is then
        // stored as false.
        if (AppPreferences.instance.getBoolean("is_first_delete_option", true)) {
            fragment.showFirstDeleteTip()
            AppPreferences.instance.putBoolean("is_first_delete_option", false)
        }
    }
}
