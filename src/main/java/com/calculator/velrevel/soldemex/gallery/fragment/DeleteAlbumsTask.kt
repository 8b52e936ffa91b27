/*
 * Marks the given albums as deleted on a background coroutine: all of them are saved in one batch,
 * their entities go to the recycle manager and the backup upload queue, the delete is tracked, and
 * then the first-delete prompt runs on the main thread.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity

import galbetor.GalleryEventTracker
import galbetor.DriveBackupHelper
import galbetor.DataItem
import com.calculator.velrevel.recycle.RecycleManagerHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAlbumsTask(
    private val albums: List<DataItem<FileAlbum>>,
    private val entities: List<FileEntity>,
    private val isBackup: Boolean,
    private val fragment: AlbumsFragment
) {

    suspend fun run() {
        val albumData = ArrayList<FileAlbum>(albums.size)
        for (album in albums) {
            // The album objects are changed in place, so the caller's DataItems also see isDeleted
            // set.
            album.data.isDeleted = true
            albumData.add(album.data)
        }
        fragment.viewModelFrom.repository.saveAlbums(*albumData.toTypedArray())
        RecycleManagerHolder.getInstance().putInRecycle(entities.toTypedArray())
        DriveBackupHelper.queueFileUploads(entities, isBackup)
        GalleryEventTracker.trackAlbumDelete(fragment.fromSource)
        // DeleteFirstOptionTask works on the fragment's UI, so it is moved to Main instead of
        // staying on the IO context this coroutine is launched with.
        withContext(Dispatchers.Main) {
            DeleteFirstOptionTask(fragment).run()
        }
    }
}
