/*
 * Opens a finished download, or offers to download it again when its file entity is missing. With
 * an entity, the task's file type chooses the target: an image viewer, a video viewer, the unhide
 * flow for APK files, or a generic open-with chooser. Without an entity, a confirm dialog resets
 * the task's progress, state and downloaded bytes and then restarts the download.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.BrowserPrefs

import galbetor.BrowserConfirmDialog
import galbetor.BrowserEventReporter
import galbetor.TaskModel
import galbetor.PhotoViewerLauncher
import galbetor.DataItem
import galbetor.openFileEntity
import androidx.appcompat.app.AppCompatActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.BrowserFragmentDownloadMgrBinding
import com.calculator.velrevel.filemgr.data.FileEntity

suspend fun DownloadMgrFragment.openOrRetryFile(
    entity: FileEntity?,
    w: DataItem<TaskModel>,
    binding: BrowserFragmentDownloadMgrBinding,
    position: Int
) {
    if (entity != null) {
        BrowserPrefs.BrowserFlagPrefs().putBoolean2("showDownloadStartOrDownloadClickAD", true)
        // The event source name depends on the level_one_page argument, which counts as false when
        // it is absent or there are no arguments.
        val from = if (arguments?.getBoolean("level_one_page", false) == true)
            BrowserEventReporter.BrowserFlagPrefs.getDownloadsEventName()
        else
            BrowserEventReporter.BrowserFlagPrefs.getDownloadEventName()
        // Nothing is opened when the fragment has no activity.
        val activity = activity as AppCompatActivity? ?: return
        val m = w.data as TaskModel

        when (m.fileType) {
            11 -> {
                 PhotoViewerLauncher.factory.viewImage(
                     activity,
                    listOf(entity),
                    from = from,
                    isFromUnHideOrDetail = true,
                    requestCode = 1004
                ).start()
            }
            12 -> {
                PhotoViewerLauncher.factory.viewVideoInActivity(activity,listOf(entity),from, isFromDownloadMgr = true)
            }
            else -> {
                // APK files are matched by exact MIME type and sent to the unhide controller
                // rather than opened directly.
                if (m.mimeType == "application/vnd.android.package-archive") {
                    unhideController.startUnhide(
                        activity,
                        childFragmentManager,
                        listOf(entity),
                        true
                    )
                } else {
                    openFileEntity(activity, entity, R.string.open_with)
                }
            }
        }
    } else {
        // No dialog appears when the fragment has no context.
        context?.let {
            BrowserConfirmDialog(it, R.string.download_again) { given ->
                if (given) {
                    (w.data as TaskModel).progress = 0
                    (w.data as TaskModel).downloadState = 3
                    (w.data as TaskModel).downloadedBytes = 0L
                    // The fields are reset before restartDownload, so the item restarts from zero
                    // progress and zero bytes.
                    restartDownload(binding, w, position)
                }
            }.show()
        }
    }
}
