/*
 * Hides each listed file through the file repository, counts hidden files per mapped type in the
 * fragment's selection array and posts progress to the fragment's handler. Finally, on the main
 * thread, it starts the operate dialog's animation and reloads the files. The album id is read
 * once from the bottom panel title, or defaultAlbumId is used. Nothing runs when storage reports
 * no space.
 */
package com.calculator.velrevel.filemgr.ui.outter

import galbetor.FileRepository
import galbetor.FileAlbumRepository
import galbetor.FileModel
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment

import galbetor.DriveBackupSync
import galbetor.FileType2
import galbetor.StorageUtils2

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HideSelectedWorker(
        private val fragment: FromFolderFragment,
        private val fileList: List<FileModel>,
        private val defaultAlbumId: Long
) {

    suspend operator fun invoke() {
        if (!StorageUtils2.hasSpace()) {
            return
        }

        val fileAlbumRepository = FileAlbumRepository.getInstance()
        var albumId: Long? = null
        // Resets the selected count before the loop raises it.
        fragment.onSelectedCountChanged(0)

        fileList.forEachIndexed { index, fileModel ->
            if (fragment.isSelectMode()) {
                // This return leaves invoke itself, so hiding stops and the dialog and reload are
                // skipped.
                return
            }

            if (fragment.hideTag != "quick_access") {
                val fileType = FileType2.mapper.mapType(fileModel.mimeType)
                // albumId stays null until found, so the lookup runs again for each type 11 or 12
                // file until a match is set.
                if ((fileType == 11 || fileType == 12) && albumId == null) {
                    val albumName = fragment.getBinding()?.bottomHideLayout?.albumTitle?.text?.toString() ?: ""
                    // A title equal to the type's default title means the default album.
                    if (albumName == MediaFragment.getTitleFor(fragment.activity, fileType)) {
                        albumId = defaultAlbumId
                    } else {
                        val album = fileAlbumRepository.findAlbum(fileType, albumName)
                        if (album != null) {
                            albumId = album.id
                        }
                    }
                }
            }

            // While albumId is null, the file goes into defaultAlbumId.
            val fileEntity = FileRepository.getInstance().hide(File(fileModel.path), albumId ?: defaultAlbumId, 1, fileModel.mimeType)
            if (fileEntity == null) {
                fragment.onSelectedCountChanged(fragment.getItemCount() + 1)
            }
            DriveBackupSync.unbackupFile(fileEntity)
            val fileType2 = FileType2.mapper.mapType(fileModel.mimeType)
            // Example: a second file of the same mapped type raises its count from 1 to 2.
            if (fragment.selectionArray.indexOfKey(fileType2) >= 0) {
                val orDefault: Int = fragment.selectionArray.get(fileType2)
                fragment.selectionArray.put(fileType2, orDefault + 1)
            } else {
                fragment.selectionArray.put(fileType2, 1)
            }
            // The message code is the file's index in fileList.
            fragment.handler.sendEmptyMessage(index)
            fragment.setSelectionMode((fragment.getSelectedCount() + 1))
        }

        withContext(Dispatchers.Main) {
            val dialog = fragment.getOperateDialog()
            dialog?.startAnimation()
            fragment.reloadFiles()
        }
    }
}
