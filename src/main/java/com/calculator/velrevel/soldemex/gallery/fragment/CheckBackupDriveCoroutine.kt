/*
 * Shows a delete confirmation dialog for the given file entities and, once the user confirms, puts
 * them in the recycle store and updates their drive backups on the IO dispatcher. The dialog's
 * show flag is true when at least one entity has a drive backup id. The onDelete flag is passed on
 * as deleteInDrive. After the work finishes, a one-time tip appears on the main thread, guarded by
 * a stored option flag.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DeleteDialog
import galbetor.DriveBackupHelper
import galbetor.FileDeleteTracker
import galbetor.FileManagerAnalytics
import galbetor.GlobalOptionStore
import com.calculator.velrevel.recycle.RecycleManagerHolder
import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkBackupDriveCoroutine(
    list: List<FileEntity>,
    requireActivity: FragmentActivity,
    fragment: MediaFragment
) {
    // True when at least one entity has a non-null, non-empty backupDriveId. An empty list gives
    // false.
    val inDrive = list.any { !it.backupDriveId.isNullOrEmpty() }

    // Building and showing the dialog is switched to the main thread, because the caller may be
    // running on another dispatcher.
    withContext(Dispatchers.Main) {
        DeleteDialog(
            context = requireActivity,
            style = R.style.MediaDeleteFullDialog,
            show = inDrive,
            observer = object : DeleteDialog.Callback {
                override fun onDelete(all: Boolean) {
                    val albumFragment = fragment.parentFragment as? MediaAlbumFragment
                    albumFragment?.setSecondaryViewVisible(visible = true)
                    fragment.binding?.loadingView?.setBackgroundColor(
                        fragment.resources.getColor(R.color.white_fffcfdff)
                    )
                    fragment.binding?.loadingView?.show()
                    fragment.viewModel.loading.value = false
                    // Recycling comes first, then the backup update, then analytics, all in
                    // sequence on IO.
                    fragment.launchWithDefaults(Dispatchers.IO) {
                        RecycleManagerHolder.getInstance().putInRecycle(list.toTypedArray())
                        DriveBackupHelper.updateFileBackups(
                            list,
                            deleteInDrive = all
                        )

                        // file delete success
                        FileManagerAnalytics.trackDelete(
                            type = fragment.rootPath,
                            scene = "file_select"
                        )

                        withContext(Dispatchers.Main) {
                            // The flag defaults to true, so the tip shows on the first delete and
                            // is then turned off.
                            if (GlobalOptionStore.getBoolean("is_first_delete_option", true)) {
                                fragment.showFirstDeleteTip()

                                GlobalOptionStore.putBoolean(
                                    "is_first_delete_option",
                                    false
                                )
                            }
                        }
                    }
                }
            }
        ).show()
        // The click is tracked as soon as the dialog is shown, whether or not the user confirms.
        FileDeleteTracker.trackFileDeleteClick(fragment.rootPath)
    }
}
