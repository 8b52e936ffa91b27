/*
 * Wraps each file in a selectable item, raises the shared flag if any file is in the backup-failed
 * state, and sorts the items by the fragment's sort mode and a newly fetched ascending flag.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import galbetor.SelectableDataItem
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.drive.DriveManager
import kotlin.jvm.internal.Ref

suspend fun MediaFragment.mediaItemsCoroutine(
    it: List<FileEntity>,
    hasBackupError: Ref.BooleanRef,
    selectedItems: List<FileEntity>?,
): List<DataItem<FileEntity>> {
    val itemFiles = arrayListOf<SelectableDataItem<FileEntity>>()
    it.forEach { file ->
        if (file.backupState == DriveManager.State.BACKUP_FAIL.value()) {
            hasBackupError.element = true
        }
        // A null or empty selection leaves every item unselected.
        val selected = !selectedItems.isNullOrEmpty() && selectedItems.contains(file)
        itemFiles.add(
            SelectableDataItem(file, selected, true)
        )
    }
    val  isAscendingOrder = mediaFetchCoroutine()
    // Storing the flag first makes the non-null assertion below hold.
    sortAscending = isAscendingOrder
    return MediaFragment.sortFiles(getSortMode(), sortAscending!!, itemFiles)
}
