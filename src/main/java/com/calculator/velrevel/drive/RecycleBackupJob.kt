/*
 * Passes the file type and id straight to deleteFileCoroutine.
 */
package com.calculator.velrevel.drive


private suspend fun recycleBackupJob(type: DriveManager.FileType, id: Long) {
    deleteFileCoroutine(type, id)
}
