package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadTask2
import galbetor.FileManagerService

internal suspend fun DownloadMgrFragment.deleteItemsCoroutine(delItems: MutableList<DownloadTask2>) {
    // Stays true for an empty list, or when every entity found is recycled or missing.
    var isAllSelected = true
    for (item in delItems) {
        val fileEntity = FileManagerService.getInstance().getEntity(item.id)
        item.backupState = fileEntity?.backupState ?: 0
        item.backupDriveId = fileEntity?.backupDriveId ?: ""
        // An entity that is not in the recycle bin clears the flag and stops the scan
        if (fileEntity != null && fileEntity.getRecycle() == 0) {
            isAllSelected = false
            // Items after this one keep their old backup fields, because the scan ends here.
            break
        }
    }
    refreshAfterDeleteCoroutine(delItems, isAllSelected)
}
