package com.calculator.hideu.magicam.preview

import galbetor.DriveBackupHelper
import galbetor.FileManagerAnalytics
import galbetor.GlobalOptionStore
import com.calculator.velrevel.recycle.RecycleManagerHolder

import com.calculator.velrevel.filemgr.data.FileEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletion, the backup update and analytics run on the caller's dispatcher. Only the list and UI
 * changes below switch to the main thread.
 */
private suspend fun PhotoPreviewPopup.DeleteFileCoroutine(fileEntity: FileEntity,isVideoFile: Boolean) {
    RecycleManagerHolder.getInstance().putInRecycle(arrayOf(fileEntity))
    DriveBackupHelper.updateFileBackups(listOf(fileEntity),isVideoFile)
    FileManagerAnalytics.trackDelete(fromWhere, "file_detail")
    withContext(Dispatchers.Main) {
        pendingIndex = photoIndex
        // An out-of-range index ends the block early, leaving the list untouched. pendingIndex
        // keeps the value it was just given.
        if (pendingIndex < 0 || pendingIndex >= photoList.size) {
            return@withContext
        }
        actionListener?.onFileSelected(pendingIndex, photoList[pendingIndex])
        removeCurrent()
        val optionStore = GlobalOptionStore.store
        // The flag defaults to true and is written false right after, so moveCurrentPhoto runs on
        // the first delete only.
        if (optionStore.getBoolean4("is_first_delete_option", true)) {
            moveCurrentPhoto()
            optionStore.putBoolean4("is_first_delete_option", false)
        }
    }
}
