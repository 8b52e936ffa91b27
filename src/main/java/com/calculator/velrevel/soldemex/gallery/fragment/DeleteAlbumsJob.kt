/*
 * Soft-deletes albums by flagging them and saving them through the repository. It then passes
 * their files to the recycle manager and backup sync and logs the deletion. Last, on the main
 * thread, it shows a one-time tip.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import galbetor.DriveBackupSync
import galbetor.HideSettings
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.SoldemexTracker
import com.calculator.velrevel.recycle.RecycleManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumsFragment.DeleteAlbumsJob(
    albums: List<DataItem<FileAlbum>>,
    files: MutableList<FileEntity>,
    needDeleteOriginFile: Boolean,
    fragment: AlbumsFragment
) {
    // apply marks each album object in place and returns it, so the list holds those same objects.
    val updateAlbums = albums.mapTo(mutableListOf()) {
        it.data.apply { isDeleted = true }
    }
    fragment.mediaViewModel.albumRepository.updateAlbums(*updateAlbums.toTypedArray())
    RecycleManagerHolder.getInstance().deleteFiles(*files.toTypedArray())
    DriveBackupSync.syncFiles(files, needDeleteOriginFile)
    SoldemexTracker.trackAlbumDelete(fragment.getCameraPath())
    withContext(Dispatchers.Main) {
        val prefs = HideSettings.prefs
        // The key defaults to true, so the tip shows on the first delete and is then switched off.
        if (prefs.getBoolean("is_first_delete_option", true)) {
            fragment.showFirstDeleteTip()
            prefs.putBoolean("is_first_delete_option", false)
        }
    }
}
