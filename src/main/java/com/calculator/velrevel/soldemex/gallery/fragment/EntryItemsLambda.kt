/*
 * Wraps a folder's files in selectable holders, keeps any earlier selection and reports through
 * the shared ref whether any file's backup failed. It then refreshes the fragment's backup
 * availability before building the result with the current sort type.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataHolder
import galbetor.StateHolder
import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlin.jvm.internal.Ref

internal suspend fun loadFileItems(
    files: List<FileEntity>,
    mediaFragment: MediaFragment,
    hasFailedBackup: Ref.BooleanRef,
    selectedFiles: List<FileEntity>?
): List<DataHolder<FileEntity>> {
    // Wrap each file, flagging failed backups and keeping the previous selection
    val fileData = files.map {
        if (it.backupState == DriveManager.State.BACKUP_FAIL.value()) {
            // The ref is only set to true here and never reset, so a true from an earlier run
            // stays.
            hasFailedBackup.element = true
        }
        // A null or empty selection leaves every item unselected, and contains relies on
        // FileEntity equality.
        val isSelected = if (selectedFiles != null && selectedFiles.isNotEmpty()) {
            selectedFiles.contains(it)
        } else {
            false
        }
        StateHolder(data = it, isSpecial = isSelected, isCheckedHint = true)
    }
    val backupAvailable =
        mediaFragment.viewModel.checkBackupAvailable(mediaFragment.isBackupEnabled, mediaFragment.folderId, mediaFragment.mediaType)
    mediaFragment.setBackupAvailable(backupAvailable)
    // The !! relies on setBackupAvailable just above having stored the fetched value.
    return MediaFragment.buildResult(
        mediaFragment.sortType,
        mediaFragment.getBackupAvailable()!!,
        fileData
    )
}
