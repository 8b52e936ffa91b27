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
    DriveBackupHelper.queueFileUploads(listOf(fileEntity),isVideoFile)
    FileManagerAnalytics.trackFileDelete(fromWhere, "file_detail")
    withContext(Dispatchers.Main) {
        selectedIndex = currentIndex
        // An out-of-range index ends the block early, leaving the list untouched. selectedIndex
        // keeps the value it was just given.
        if (selectedIndex < 0 || selectedIndex >= photoList.size) {
            return@withContext
        }
        pageChangeListener?.onFileEntityChanged(selectedIndex, photoList[selectedIndex])
        removeCurrentItem()
        val optionStore = GlobalOptionStore.INSTANCE
        // The flag defaults to true and is written false right after, so the delete tip shows on
        // the first delete only.
        if (optionStore.getBoolean4("is_first_delete_option", true)) {
            showFirstDeleteTip()
            optionStore.putBoolean4("is_first_delete_option", false)
        }
    }
}
