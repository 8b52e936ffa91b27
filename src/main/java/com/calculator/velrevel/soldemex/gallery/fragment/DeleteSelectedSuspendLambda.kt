/*
 * Asks the user to confirm deleting the selected files and, on confirmation, deletes them in the
 * background. Showing the dialog happens on the main thread. On confirm, the UI shows a dimmed
 * loading view and leaves selection mode. An IO coroutine then deletes the files, passes them to
 * DriveBackupHelper.queueFileUploads with the user's deleteBackup choice, and logs analytics.
 * Finally it switches back to the main thread to show the delete tip once.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.ConfirmDialog2
import galbetor.DriveBackupHelper
import galbetor.FileManagerAnalytics
import galbetor.GalleryEventTracker
import galbetor.GlobalOptionPrefs
import galbetor.ServiceLocator

import androidx.fragment.app.FragmentActivity

import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaFragment.DeleteSelectedSuspendLambda(
    selectedFiles: List<FileEntity>,
    activity: FragmentActivity
) {
    // True when at least one selected file has a non-empty backupDriveId, so a selection with no
    // Drive-linked files passes false to the dialog.
    val isDriveInstalled = selectedFiles.any { !it.backupDriveId.isNullOrEmpty() }

    withContext(Dispatchers.Main) {
        val dialog = ConfirmDialog2(
            activity,
            R.style.NewDialogStyle,
            isDriveInstalled,
            object : ConfirmDialog2.OnConfirmListener {
                override fun onConfirm(deleteBackup: Boolean) {
                    if (parentFragment is MediaAlbumFragment) {
                        (parentFragment as MediaAlbumFragment).setBottomMaskVisible(true)
                    }
                    binding?.loadingView?.apply {
                        setBackgroundColor(this@DeleteSelectedSuspendLambda.resources.getColor(R.color.black_70))
                        show()
                    }
                    // Selection mode is turned off before the background delete starts.
                    viewModel.selectionMode.value = false

                    // Deletion and upload queueing run off the main thread; only the tip check
                    // returns to Main.
                    this@DeleteSelectedSuspendLambda.launch(Dispatchers.IO) {
                        ServiceLocator.getInstance().deleteFiles(*selectedFiles.toTypedArray())
                        DriveBackupHelper.queueFileUploads(selectedFiles, deleteBackup)
                        FileManagerAnalytics.trackFileDelete(sourceTag, "file_select")
                        withContext(Dispatchers.Main) {
                            // The delete tip is shown only for the first deletion
                            if (GlobalOptionPrefs.getBoolean("is_first_delete_option", true)) {
                                showDeleteTip()
                                GlobalOptionPrefs.putBoolean("is_first_delete_option", false)
                            }
                        }
                    }
                }
            }
        )
        dialog.show()

        // Logged as soon as the dialog is shown, so it counts delete clicks whether or not the
        // user confirms.
        GalleryEventTracker.trackFileDeleteClick(sourceTag)
    }
}
